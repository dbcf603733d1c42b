package com.sydetra.music;

import com.library.musicplay.greendao.MusicEntity;

/**
 * The view of a {@link SongUrlPresenter}: a service that asks for a song's play address. The
 * presenter reports the address found, or the source that failed, so the service can try the
 * next source.
 */
public interface PlayerCallback extends BatchView {
    /** url plays the entity; curSource is the source that found it. */
    void onUrlResolved(MusicEntity entity, String url, int curSource);

    /** curSource found no address for the entity. */
    void onUrlError(MusicEntity entity, int curSource);
}
