package com.sydetra.music;

/**
 * Told whether an ad load (or a splash shown while loading) succeeded; AdSdk's waterfall moves on
 * to the next configured item on false.
 */
public interface LoadCallback {
    void onLoaded(boolean result);
}
