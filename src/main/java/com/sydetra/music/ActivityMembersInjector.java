/*
 * Static setters write a presenter or a DaoSession straight into a MusicBaseActivity's fields;
 * injectPresenter's bound makes the presenter match the activity's first type argument.
 */
package com.sydetra.music;

import com.library.musicplay.greendao.DaoSession;

/** Sets what DaggerAppComponent injects into an activity. */
public final class ActivityMembersInjector {
    public static <T extends MusicLoader> void injectPresenter(MusicBaseActivity<T, ?> instance, T presenter) {
        instance.presenter = presenter;
    }

    public static void injectSession(MusicBaseActivity<?, ?> instance, DaoSession daoSession) {
        instance.daoSession = daoSession;
    }
}
