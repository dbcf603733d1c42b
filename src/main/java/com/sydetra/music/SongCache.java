package com.sydetra.music;

import com.library.musicplay.greendao.MusicEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's songs as last read from the media store, shared by the screens that list them.
 */
public final class SongCache {
    private static final SongCache INSTANCE = new SongCache();

    private final List<MusicEntity> songs = new ArrayList<>();

    private SongCache() {
    }

    public static SongCache getInstance() {
        return INSTANCE;
    }

    /** The list itself: refilling it in place updates every holder. */
    public List<MusicEntity> getSongs() {
        return songs;
    }
}
