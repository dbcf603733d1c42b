package com.sydetra.music;

/**
 * What a screen needs of its presenter: attach when the view is ready, detach when it goes.
 */
public interface MusicLoader {
    void attach(BatchView view);

    void detach();
}
