package com.sydetra.music;

/**
 * What a rendered full-screen ad is for (Unity Ads' SCAR ad metadata, renamed): its ad unit id.
 */
public class AdUnit {
    private final String adUnitId;

    public AdUnit(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
