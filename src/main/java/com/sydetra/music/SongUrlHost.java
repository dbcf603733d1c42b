package com.sydetra.music;

import com.sydetra.ll.state.App;

/**
 * The playback service bound to the app's repository: the injection component gives it the
 * repository and the presenter that finds songs' play addresses. They are set in initViews, which
 * MusicPlaybackService.onCreate runs before it attaches the presenter.
 */
public abstract class SongUrlHost extends MusicPlaybackService<MusicRepository> {

    @Override
    public void initViews() {
        // App.initComponent has built appComponent before App starts this service.
        AppComponent component = ((App) AppContext.getInstance()).getAppComponent();
        DaggerAppComponent.builder().setComponent(component).build().inject(this);
    }
}
