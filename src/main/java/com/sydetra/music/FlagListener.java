package com.sydetra.music;

/**
 * Delivers two separate boolean flags through separate callbacks.
 */
public interface FlagListener {
    void onFirstFlag(boolean flag);
    void onSecondFlag(boolean flag);
}
