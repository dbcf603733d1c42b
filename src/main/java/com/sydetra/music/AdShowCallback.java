package com.sydetra.music;

/**
 * Told by a network manager whether its rewarded ad was shown, and when the user earned the reward.
 */
public interface AdShowCallback {
    void onResult(boolean result);

    void onRewarded();
}
