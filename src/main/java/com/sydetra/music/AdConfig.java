package com.sydetra.music;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdConfig {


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

}
