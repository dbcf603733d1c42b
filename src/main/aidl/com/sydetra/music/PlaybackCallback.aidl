package com.sydetra.music;

import com.library.musicplay.greendao.MusicEntity;

// What the playback service tells the screens bound to it.
interface PlaybackCallback {
    void onPlayStateChanged(boolean isPlaying);
    void onMusicChanged(in MusicEntity entity);
    void onProgress(long position, long buffered, long duration);
    void onPlayModeChanged(int mode);
    void onPositionChanged(long position);
}
