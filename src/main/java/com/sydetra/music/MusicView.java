package com.sydetra.music;

/**
 * A player screen, as LyricPresenter reports to it: lyrics and the local and remote file checks.
 */
public interface MusicView extends BatchView {
    void showLyric(String lyric);

    void onLocalChecked(Boolean exists);

    void onRemoteChecked(Boolean exists);

    void onDownloaded(String filename);
}
