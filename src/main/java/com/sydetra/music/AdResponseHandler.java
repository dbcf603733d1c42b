package com.sydetra.music;

/**
 * Told when a rendered ad has loaded (Unity Ads' SCAR load listener, renamed).
 */
public interface AdResponseHandler {
    void onAdLoaded();
}
