package com.sydetra.music;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdConfig {

    private static final AdConfig instance = new AdConfig();


    @SerializedName("testMode")
    private boolean testMode;
    @SerializedName("unityId")
    private String unityId;
    @SerializedName("ads")
    private List<AdItem> ads;

    @SerializedName("vungleId")
    private String vungleId;

    @SerializedName("pay")
    private List<PayItem> pay;

    /** Where the player screens refresh a banner: 1 the top bar's, 2 either it or the bottom one. */
    @SerializedName("bannerType")
    private int bannerType;


    public AdConfig() {

    }

    public void setAds(List<AdItem> ads) {
        this.ads = ads;
    }

    public void setPay(List<PayItem> pay) {
        this.pay = pay;
    }

    public List<PayItem> getPay() {
        return pay;
    }


    public boolean isTestMode() {
        return testMode;
    }

    public String getUnityId() {
        return unityId;
    }

    public void setUnityId(String unityId) {
        this.unityId = unityId;
    }

    public List<AdItem> getAds() {
        return ads;
    }

    public String getVungleId() {
        return vungleId;
    }

    public int getBannerType() {
        return bannerType;
    }

    /**
     * The ad configuration in use: the one the server's config answer carries (App.onConfigLoaded
     * then has AdSdk reread it), else one with no ad units.
     */
    public static AdConfig getInstance() {
        AdConfig loaded = AppConfig.getInstance().getAdConfig();
        return loaded != null ? loaded : instance;
    }

    /** The ad units grouped by ad kind, kinds in the order they first appear. */
    public List<AdConfigEntry> getEntries() {
        Map<String, List<AdItem>> byType = new LinkedHashMap<>();
        if (ads != null) {
            for (AdItem item : ads) {
                if (!byType.containsKey(item.getType())) {
                    byType.put(item.getType(), new ArrayList<>());
                }
                byType.get(item.getType()).add(item);
            }
        }
        List<AdConfigEntry> entries = new ArrayList<>();
        for (Map.Entry<String, List<AdItem>> e : byType.entrySet()) {
            entries.add(new AdConfigEntry(e.getKey(), e.getValue()));
        }
        return entries;
    }
}
