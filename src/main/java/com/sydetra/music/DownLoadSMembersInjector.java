/*
 * Static setters that fill the download service's repository and presenter fields.
 */
package com.sydetra.music;

import com.sydetra.ll.state.DownLoadS;

/** Sets what DaggerAppComponent injects into the download service. */
public final class DownLoadSMembersInjector {
    private DownLoadSMembersInjector() {
    }

    public static void injectRepository(DownLoadS instance, MusicRepository repository) {
        // Sets the service's model field directly to the repository passed in.
        instance.model = repository;
    }

    public static void injectSongUrl(DownLoadS instance, SongUrlPresenter<MusicRepository> presenter) {
        instance.presenter = presenter;
    }
}
