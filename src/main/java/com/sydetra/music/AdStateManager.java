package com.sydetra.music;

/**
 * Ad state tracking that ListenerRegistry runs while it has active sessions (renamed Open Measurement
 * internal). It only records whether it is running.
 */
public class AdStateManager {
    private static final AdStateManager instance = new AdStateManager();

    private boolean running;

    public static AdStateManager getInstance() {
        return instance;
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }
}
