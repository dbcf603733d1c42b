package com.sydetra.music;

/**
 * Told by a network manager whether its ad was shown, and whether it then completed (was closed).
 */
public interface FlagListener {
    void onComplete(boolean result);
    void onShown(boolean result);
}
