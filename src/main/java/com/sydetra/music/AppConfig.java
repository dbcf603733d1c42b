/*
 * Holds the app's remote settings as a Gson-mapped object, each field taking the JSON key named in
 * its SerializedName and handing it out through getters, several of which return the same field
 * under two or three names. The current instance is not stored in this class: getInstance fetches
 * it from AccountManager on every call. After creation, only mediaType, adReview, the ad flags and
 * eventCount are written, through the constructor, the setters, setMediaTypeAndEnableAds and
 * recordEvent. getEffectiveAdReview combines user state (level, VIP status, a stored flag) with
 * the server's adReview.
 */
package com.sydetra.music;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppConfig {

    /**
     * Gson skips a key that is absent from the JSON, so its field keeps the value it already had:
     * 0 for ints and null for Strings unless the constructor set it.
     */
    @SerializedName("fail") private int fail;
    @SerializedName("upgrade") private int upgrade;
    /**
     * mandatoryUp is read through both getMandatoryUp and getForceUpdate, so changing its meaning
     * affects both callers.
     */
    @SerializedName("mandatory_up") private int mandatoryUp;
    @SerializedName("mandatory_content") private String mandatoryContent;
    @SerializedName("upgrade_message") private String upgradeMessage;
    /**
     * management backs getFeatureLevel, getPermissionPromptLevel and getDownloadLevel, so the
     * server cannot set these three levels to different values.
     */
    @SerializedName("management") private int management;
    /**
     * adReview holds the raw value; callers that want it after user overrides must use
     * getEffectiveAdReview.
     */
    @SerializedName("ad_review") private int adReview;
    @SerializedName("ad_inter") private int adInter;
    @SerializedName("ad_open") private int adOpen;
    @SerializedName("ad_inter_time") private int adInterTime;
    @SerializedName("ad_open_time") private int adOpenTime;
    /**
     * The JSON key "package" is a Java keyword, so the field needs a different name;
     * getPackageName and getUpdateLink both return it.
     */
    @SerializedName("package") private String packageName;
    @SerializedName("new_domain") private String newDomain;
    @SerializedName("old_domain") private String oldDomain;
    @SerializedName("fastconv_url") private String fastconvUrl;
    @SerializedName("home_ad_ani") private int homeAdAni;
    @SerializedName("reset_mediatype") private int resetMediatype;
    /**
     * mediaType is also returned by getPlayMode, and it is the only field the constructor may
     * replace with a fixed value.
     */
    @SerializedName("media_type") private int mediaType;
    @SerializedName("search_source") private int searchSource;
    @SerializedName("upallapp") private int upAllApp;
    @SerializedName("review_num") private int reviewNum;
    @SerializedName("mp3now_url1") private String mp3nowUrl1;
    @SerializedName("mp3now_url2") private String mp3nowUrl2;
    @SerializedName("api1_url") private String api1Url;
    @SerializedName("api2_url") private String api2Url;
    @SerializedName("ytmus_disable_country") private String ytmusDisableCountry;
    @SerializedName("source_pk") private String sourcePk;
    @SerializedName("ytcc_apiname") private String ytccApiName;
    @SerializedName("sytm") private int sytm;
    @SerializedName("adb_gb") private int adbGb;
    @SerializedName("ytcc_apihost") private String ytccApiHost;
    @SerializedName("client_version") private String clientVersion;
    @SerializedName("banner_invalid") private int bannerInvalid;
    @SerializedName("inter_invalid") private int interInvalid;
    @SerializedName("ad_banner") private int adBanner;
    @SerializedName("ad_native") private int adNative;
    @SerializedName("ad_reward") private int adReward;
    @SerializedName("loading_interval") private int loadingInterval;
    @SerializedName("close_ytcc") private int closeYtcc;
    @SerializedName("request_val") private String requestVal;
    @SerializedName("request_key") private String requestKey;
    @SerializedName("prompt_type") private int promptType;
    @SerializedName("prompt_content") private String promptContent;
    @SerializedName("search_native") private int searchNative;
    /**
     * rewardTime backs both getRewardCount and getRewardDownloadCount.
     */
    @SerializedName("reward_time") private int rewardTime;
    /**
     * Declared as List<Object>, so Gson fills it with its own generic values (maps, strings,
     * doubles) rather than a typed class, and callers must cast each element.
     */
    @SerializedName("promotion_pks") private List<Object> promotionPks;
    /** Comma-separated countries whose users play full songs without a subscription. */
    @SerializedName("countries") private String countries;
    @SerializedName("ad_mode") private int adMode;
    @SerializedName("sync_url") private String syncUrl;
    @SerializedName("sync_title") private String syncTitle;
    @SerializedName("sync_message") private String syncMessage;
    /**
     * The key "download_limit" is stored as downloadLimitFlag and read only through
     * getDownloadLimitFlag.
     */
    @SerializedName("download_limit") private int downloadLimitFlag;
    /** The ad units and network ids (AdConfig) that AdSdk's waterfalls run on. */
    @SerializedName("ad_config") private AdConfig adConfig;

    /**
     * 构造方法，"MUMA" 标志开启时媒体类型固定为 4
     * @param mediaType 媒体类型
     * @param adReview 广告审核状态
     */
    public AppConfig(int mediaType, int adReview) {
        // When the stored boolean "MUMA" is true the argument is ignored: new AppConfig(2, 1)
        // gives mediaType 4 with the flag set and 2 without it. The flag is read only here, so
        // setting it later does not change an existing instance.
        this.mediaType = SpUtils.getBoolean(AccountManager.getInstance(), "MUMA", false) ? 4 : mediaType;
        this.adReview = adReview;
    }

    public String getOldDomain() {
        return oldDomain;
    }

    public int getFail() {
        return fail;
    }

    public String getFastconvUrl() {
        return fastconvUrl;
    }

    public String getUpgradeMessage() {
        return upgradeMessage;
    }

    public String getYtccApiName() {
        return ytccApiName;
    }

    public int getAdInterTime() {
        return adInterTime;
    }

    public int getAdOpen() {
        return adOpen;
    }

    public int getPromptType() {
        return promptType;
    }

    public String getRequestVal() {
        return requestVal;
    }

    public int getMandatoryUp() {
        return mandatoryUp;
    }

    public void setAdNative(int adNative) {
        this.adNative = adNative;
    }

    public String getPromptContent() {
        return promptContent;
    }

    public int getSytm() {
        return sytm;
    }

    public int getReviewNum() {
        return reviewNum;
    }

    public int getAdNative() {
        return adNative;
    }

    public String getApi2Url() {
        return api2Url;
    }

    public int getAdReward() {
        return adReward;
    }

    /**
     * Sets adReview and all five placement flags (inter, open, banner, native, reward) to 1 in one
     * call; adMode, searchNative and the timing fields keep their values.
     */
    public void setMediaTypeAndEnableAds(int mediaType) {
        this.mediaType = mediaType;
        adReview = 1;
        adInter = 1;
        adOpen = 1;
        adBanner = 1;
        adNative = 1;
        adReward = 1;
    }

    public String getNewDomain() {
        return newDomain;
    }

    public int getCloseYtcc() {
        return closeYtcc;
    }

    public int getUpAllApp() {
        return upAllApp;
    }

    public int getAdOpenTime() {
        return adOpenTime;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getAdInter() {
        return adInter;
    }

    public int getUpgrade() {
        return upgrade;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSourcePk() {
        return sourcePk;
    }

    public int getAdBanner() {
        return adBanner;
    }

    public int getResetMediatype() {
        return resetMediatype;
    }

    public String getMp3nowUrl1() {
        return mp3nowUrl1;
    }

    public String getMandatoryContent() {
        return mandatoryContent;
    }

    public void setAdReview(int adReview) {
        this.adReview = adReview;
    }

    public String getApi1Url() {
        return api1Url;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getYtccApiHost() {
        return ytccApiHost;
    }

    public void setAdBanner(int adBanner) {
        this.adBanner = adBanner;
    }

    public String getYtmusDisableCountry() {
        return ytmusDisableCountry;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    /**
     * 有效的审核广告状态
     */
    public int getEffectiveAdReview(){
        // The log markers 1, 2 and 3 show how far the checks got before the method returned.
        AppLog.log("=getAd_review=" + "1" + "=");
        // A VIP gets 0 only when the user level is 2 or lower; for example, a level-3 VIP falls
        // through to the stored flag and then to adReview.
        if (AccountManager.getInstance().getUserInfo().getLevel() <= 2) {
            AppLog.log("=getAd_review=" + "2" + "=");
            if (AccountManager.getInstance().getVipInfo().isVip()) {
                AppLog.log("=getAd_review=" + "3" + "=");
                return 0;
            }
        }
        // The stored "HUIYUAN" flag forces 0 for any user, VIP or not, whatever adReview holds.
        if (SpUtils.getBoolean(AccountManager.getInstance(), "HUIYUAN", false)) {
            return 0;
        }
        // Otherwise the method returns adReview as it stands, including any value written by
        // setAdReview or setMediaTypeAndEnableAds.
        return adReview;
    }

    public void setAdInter(int adInter) {
        this.adInter = adInter;
    }

    public int getAdbGb() {
        return adbGb;
    }

    public String getMp3nowUrl2() {
        return mp3nowUrl2;
    }

    public String getRequestKey() {
        return requestKey;
    }

    /** The config the server last sent (defaults until it has answered). */
    public static AppConfig getInstance() {
        // Because nothing is cached here, each call returns whatever AccountManager holds at that
        // moment, and a replaced config is seen by the next call.
        return AccountManager.getInstance().getConfig();
    }

    public int getPlayMode() {
        return mediaType;
    }

    public String getCountries() {
        return countries;
    }

    public int getAdMode() {
        return adMode;
    }

    public int getForceUpdate() {
        return mandatoryUp;
    }

    public String getUpdateMessage() {
        return mandatoryContent;
    }

    public int getShowNotice() {
        return promptType;
    }

    public String getNoticeMessage() {
        return promptContent;
    }

    /**
     * getLatestVersionCode reads upgrade and getLatestVersion reads upgradeMessage; the pairs
     * getMandatoryContent/getUpdateMessage and getPromptType/getShowNotice also share one field
     * each.
     */
    public int getLatestVersionCode() {
        return upgrade;
    }

    public String getLatestVersion() {
        return upgradeMessage;
    }

    public String getCurrentVersion() {
        return clientVersion;
    }

    /** The package the store opens for an update. */
    public String getUpdateLink() {
        return packageName;
    }

    public String getSyncUrl() {
        return syncUrl;
    }

    public String getSyncTitle() {
        return syncTitle;
    }

    public String getSyncMessage() {
        return syncMessage;
    }

    /** The server's management level gates features, downloads and the permission prompt. */
    public int getFeatureLevel() {
        return management;
    }

    public int getPermissionPromptLevel() {
        return management;
    }

    public int getDownloadLevel() {
        return management;
    }

    /**
     * Returns the "search_source" value, not a separate tab setting.
     */
    public int getFreeTabVersion() {
        return searchSource;
    }

    /**
     * getAdType is the "search_native" value and has no connection to adMode.
     */
    public int getAdType() {
        return searchNative;
    }

    /**
     * Same field as getAdReward.
     */
    public int getRewardAdFlag() {
        return adReward;
    }

    /** Downloads a watched reward ad adds. */
    public int getRewardCount() {
        return rewardTime;
    }

    public int getRewardDownloadCount() {
        return rewardTime;
    }

    public int getDownloadLimitFlag() {
        return downloadLimitFlag;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    /** Seconds in background after which a resumed app shows its open ad. */
    public int getResumeAdInterval() {
        // Same adOpenTime field that getAdOpenTime returns.
        return adOpenTime;
    }

    /** Seconds between idle checks. */
    public int getIdleTimeout() {
        // Same adInterTime field that getAdInterTime returns.
        return adInterTime;
    }

    public boolean isDevViewHidden() {
        // Only the value 1 hides the view; 0, 2 or any other number leaves it shown.
        return closeYtcc == 1;
    }

    /** Song-list openings counted while this config is in use (not sent by the server). */
    private transient int eventCount;

    /** Counts one opening of a song list. */
    public void recordEvent() {
        // eventCount is transient, so Gson neither reads nor writes it; every newly loaded config
        // starts counting at 0.
        eventCount++;
    }
}
