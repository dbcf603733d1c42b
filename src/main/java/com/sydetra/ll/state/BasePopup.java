/*
 * Base for popups whose setupComponent builds a FragmentComponent from the application's
 * AppComponent. It needs App.initComponent to have run, and the cast requires
 * AppContext.getInstance() to be an App.
 */
package com.sydetra.ll.state;

import android.content.Context;

import com.library.musicplay.AbsBasePopup;
import com.sydetra.music.AppComponentImpl;
import com.sydetra.music.AppContext;
import com.sydetra.music.FragmentComponent;
import com.sydetra.music.BasePresenter;

public abstract class BasePopup<T extends BasePresenter> extends AbsBasePopup<T> {

    public FragmentComponent component;

    public BasePopup(Context context) {
        super(context);
    }

    @Override
    public void setupComponent() {
        component = AppComponentImpl.builder().setAppModule(((App) AppContext.getInstance()).getAppComponent()).build();
    }
}
