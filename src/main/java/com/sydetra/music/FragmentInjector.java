/*
 * Static setters that write a presenter and a DaoSession straight into a BaseFragment's fields;
 * the generic bound ties the presenter's type to the fragment's.
 */
package com.sydetra.music;

import com.library.musicplay.greendao.DaoSession;

/** Sets what AppComponentImpl injects into a fragment. */
public final class FragmentInjector {
    public static <P extends BasePresenter> void injectPresenter(BaseFragment<P> instance, P presenter) {
        instance.presenter = presenter;
    }

    public static void injectSession(BaseFragment<?> instance, DaoSession daoSession) {
        instance.daoSession = daoSession;
    }
}
