package com.sydetra.music;

import com.library.musicplay.greendao.DaoSession;
import com.sydetra.ll.state.App;

import dagger.Module;
import dagger.Provides;

/** What the app component is built from: the repository, the dispatcher and the database. */
@Module
public class AppModule {
    public final App app;

    public AppModule(App app) {
        this.app = app;
    }

    @Provides
    public MusicRepository provideMusicRepository() {
        return new MusicRepository(app, ApiClient.get(), app);
    }

    @Provides
    public Dispatcher provideDispatcher() {
        return new Dispatcher();
    }

    @Provides
    public DaoSession provideDaoSession() {
        return app.getDaoSession();
    }
}
