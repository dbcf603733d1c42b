package com.sydetra.music;

/**
 * An error of a rendered ad (Unity Ads' SCAR GMA ad error, renamed), with its factories.
 */
public class AdErrors {
    private final String message;

    public AdErrors(String message) {
        this.message = message;
    }

    public static AdErrors interstitialNotLoaded(AdUnit config) {
        return new AdErrors("Cannot show interstitial ad for " + config.getAdUnitId() + ": not loaded");
    }

    public String getMessage() {
        return message;
    }
}
