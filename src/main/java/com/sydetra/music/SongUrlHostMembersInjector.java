/*
 * Writes each injected dependency straight into a SongUrlHost field: the repository into
 * repository, and the presenter into remoteController.
 */
package com.sydetra.music;

/** Sets what DaggerAppComponent injects into the playback service. */
public final class SongUrlHostMembersInjector {
    private SongUrlHostMembersInjector() {
    }

    public static void injectRepository(SongUrlHost instance, MusicRepository repository) {
        instance.repository = repository;
    }

    public static void injectSongUrl(SongUrlHost instance, SongUrlPresenter<MusicRepository> presenter) {
        instance.remoteController = presenter;
    }
}
