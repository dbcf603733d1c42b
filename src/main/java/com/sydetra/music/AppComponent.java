package com.sydetra.music;

import com.library.musicplay.greendao.DaoSession;
import com.sydetra.ll.state.App;

/**
 * The app-wide component: what every presenter is built from.
 */
public interface AppComponent {
    MusicRepository getMusicRepository();

    Dispatcher getDispatcher();

    DaoSession getDaoSession();

    void inject(App app);
}
