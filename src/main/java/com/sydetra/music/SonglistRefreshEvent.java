package com.sydetra.music;

/**
 * Posted when the stored song lists changed; the screens showing them reload them.
 */
public class SonglistRefreshEvent {
    public final boolean reload;

    public SonglistRefreshEvent(boolean reload) {
        this.reload = reload;
    }
}
