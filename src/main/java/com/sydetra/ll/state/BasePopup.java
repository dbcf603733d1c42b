package com.sydetra.ll.state;

import android.content.Context;

import com.library.musicplay.AbsBasePopup;
import com.sydetra.music.AppComponentImpl;
import com.sydetra.music.AppContext;
import com.sydetra.music.PopupComponent;
import com.sydetra.music.PopupPresenter;

public abstract class BasePopup<T extends PopupPresenter> extends AbsBasePopup<T> {

    public PopupComponent component;

    public BasePopup(Context context) {
        super(context);
    }

    @Override
    public void setupComponent() {
        // Casts the global instance to App and needs its appComponent already built by
        // initComponent.
        component = AppComponentImpl.builder().setAppModule(((App) AppContext.getInstance()).getAppComponent()).build();
    }
}
