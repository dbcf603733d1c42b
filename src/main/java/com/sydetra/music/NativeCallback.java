package com.sydetra.music;

/**
 * AdSdk's relay of a shown full-screen ad to its listeners.
 */
public interface NativeCallback {
    void onShown(String type, boolean result);
}
