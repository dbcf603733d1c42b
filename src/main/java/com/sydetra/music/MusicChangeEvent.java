package com.sydetra.music;

/**
 * Posted when the current song or its play state changes: the song's id (null when nothing is
 * loaded) and whether it plays.
 */
public class MusicChangeEvent {
    public final String id;
    public final boolean playing;

    public MusicChangeEvent(String id, boolean playing) {
        this.id = id;
        this.playing = playing;
    }

    public String getId() {
        return id;
    }

    public boolean isPlaying() {
        return playing;
    }
}
