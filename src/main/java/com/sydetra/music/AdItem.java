package com.sydetra.music;

import com.google.gson.annotations.SerializedName;

/**
 * One ad unit of the ad configuration: the ad kind it serves, its platform and unit id.
 */
public class AdItem {
    @SerializedName("type") private String type;
    /** The ad network: 0 Google, 1 Vungle, 2 Unity, 3 Facebook, 4 AppLovin (see AdSdk). */
    @SerializedName("platform") private int platform;
    @SerializedName("ad_id") private String adId;
    @SerializedName("show_mode") private int showMode;

    public String getType() {
        return type;
    }

    public int getPlatform() {
        return platform;
    }

    public String getAdId() {
        return adId;
    }

    public int getShowMode() {
        return showMode;
    }
}
