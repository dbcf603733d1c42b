package com.sydetra.music;

/**
 * AdSdk's relay of the reward chain to its listeners.
 */
public interface RewardCallback {
    void onFailed(String type);

    void onShown(String type);

    void onRewarded(String type);
}
