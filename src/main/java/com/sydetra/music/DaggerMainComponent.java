/*
 * Builds the app's object graph from an AppModule. Each of the three providers wraps one module
 * method in DoubleCheck, so the first get creates the object and every later get returns that same
 * instance. Callers go through Builder, which must be given a module before build, and inject then
 * hands the shared repository to the app.
 */
package com.sydetra.music;

import com.library.musicplay.greendao.DaoSession;
import com.sydetra.ll.state.App;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** The app component as Dagger would generate it: one repository, dispatcher and session for the app. */
public final class DaggerMainComponent implements AppComponent {
    private final Provider<MusicRepository> repositoryProvider;
    private final Provider<Dispatcher> dispatcherProvider;
    private final Provider<DaoSession> daoSessionProvider;

    private DaggerMainComponent(AppModule module) {
        repositoryProvider = DoubleCheck.provider(module::provideMusicRepository);
        dispatcherProvider = DoubleCheck.provider(module::provideDispatcher);
        daoSessionProvider = DoubleCheck.provider(module::provideDaoSession);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public MusicRepository getMusicRepository() {
        return repositoryProvider.get();
    }

    @Override
    public Dispatcher getDispatcher() {
        return dispatcherProvider.get();
    }

    @Override
    public DaoSession getDaoSession() {
        return daoSessionProvider.get();
    }

    @Override
    public void inject(App app) {
        // The app's presenter field receives the same cached repository that getMusicRepository
        // returns.
        app.presenter = getMusicRepository();
    }

    public static final class Builder {
        private AppModule appModule;

        public Builder appModule(AppModule appModule) {
            // A null module throws here at once; a module never set makes build throw instead.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public AppComponent build() {
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            return new DaggerMainComponent(appModule);
        }
    }
}
