package com.sydetra.music;

/**
 * Receives the ad events of AdSdk (registered through AdSdk.addListener, AdListeners.addListener); a
 * listener overrides the events it needs. The type is the ad kind of the config ("reward", ...).
 */
public interface AdSdkListener {
    /** A rewarded ad was shown (true), or none of the configured networks could show one. */
    default void onRewardShowResult(String type, boolean result) {
    }

    /** The user earned the reward of the rewarded ad shown. */
    default void onRewarded(String type) {
    }

    default void onInterstitialShown(String type, boolean result) {
    }

    default void onInterstitialLoaded(String type) {
    }

    default void onFullScreenLoaded(String type) {
    }

    default void onFullScreenShown(String type, boolean result) {
    }

    default void onNativeLoaded(String type, boolean result) {
    }

    default void onNativeShown(String type) {
    }

    /** Counts of ad events, e.g. ("full", n): the full-screen ad was left for another app n times. */
    default void onAdStatus(String type, int count) {
    }
}
