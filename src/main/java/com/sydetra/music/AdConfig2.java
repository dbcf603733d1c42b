package com.sydetra.music;

/**
 * What a rendered full-screen ad is for (Unity Ads' SCAR ad metadata, renamed): its ad unit id.
 */
public class AdConfig2 {
    private final String adUnitId;

    public AdConfig2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
