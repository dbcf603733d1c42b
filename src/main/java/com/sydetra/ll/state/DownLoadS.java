/*
 * Download service tied to the app's analytics and Dagger graph. Fallback mode follows the
 * url_type_h5 switch in Analytics, and quota overruns are reported to Analytics. initPresenter
 * injects this service through a component built on App's AppComponent, so it depends on
 * App.initComponent having run.
 */
package com.sydetra.ll.state;

import com.sydetra.music.Analytics;
import com.sydetra.music.AppComponent;
import com.sydetra.music.AppContext;
import com.sydetra.music.DaggerAppComponent;
import com.sydetra.music.DownloadService;
import com.sydetra.music.MusicRepository;

public class DownLoadS extends DownloadService<MusicRepository>{

    @Override
    public boolean isFallbackMode() {
       return Analytics.isEnabled("url_type_h5");
    }

    @Override
    public void onDownloadQuotaExceeded() {
        Analytics.onQuotaExceeded();
    }

    @Override
    public void initPresenter() {
        AppComponent component = ((App)AppContext.getInstance()).getAppComponent();
        DaggerAppComponent.builder().setComponent(component).build().inject(this);

    }
}
