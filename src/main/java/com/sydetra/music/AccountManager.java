package com.sydetra.music;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.library.musicplay.greendao.DaoMaster;
import com.library.musicplay.greendao.DaoSession;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.MusicEntityDao;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The application as the account and its settings see it: the user's state, the server's config,
 * the database session, the floating player and its expanded panel.
 */
public class AccountManager extends Application {
    static AccountManager instance;

    public int popupCount;
    public AppConfig config;
    public DaoSession daoSession;
    public SectionMap cache;
    public FloatPlayerManager musicPlayer;
    public final UserInfo userInfo = new UserInfo();
    public final Settings settings = new Settings();
    public final PopupManager popupManager = new PopupManager();

    public AccountManager() {
        instance = this;
    }

    public static AccountManager getInstance() {
        return instance;
    }

    public int getPopupCount() {
        return popupCount;
    }

    public void setPopupCount(int popupCount) {
        this.popupCount = popupCount;
    }

    public PopupManager getPopupManager() {
        return popupManager;
    }

    /** The server's config; defaults until the server has answered. */
    public AppConfig getConfig() {
        if (config == null) {
            config = new AppConfig(1, 1);
        }
        return config;
    }

    public AppConfig getAppConfig() {
        return getConfig();
    }

    public DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = new DaoMaster(new DaoMaster.OpenHelper(this, "music.db").getWritableDb()).newSession();
        }
        return daoSession;
    }

    public FloatPlayerManager getMusicPlayer() {
        return musicPlayer;
    }

    /** Membership comes only from a purchase, which stores the "HUIYUAN" flag. */
    public boolean isVip() {
        return SpUtils.getBoolean(this, "HUIYUAN", false);
    }

    public AccountManager getVipInfo() {
        return this;
    }

    public boolean isSubscribed() {
        return isVip();
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public Settings getSettings() {
        return settings;
    }

    /** Songs play in the app's own player (not the floating video player) in media type 4. */
    public boolean isSimpleMode() {
        return getConfig().getMediaType() == 4;
    }

    /** A song on the device or downloaded plays from its file. */
    public boolean isLocalEntity(MusicEntity entity) {
        return entity != null && (entity.getIsLocalMusic() || entity.getIsDownloadSuccess());
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public String getLocaleRegion() {
        return Locale.getDefault().getCountry();
    }

    /** This install's id, made on first use. */
    public String getInstallId() {
        String id = SpUtils.getString(this, "DEVICE_ID", null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            SpUtils.put(this, "DEVICE_ID", id);
        }
        return id;
    }

    /** The session token the server gave (empty before refreshSession has succeeded). */
    public String getToken() {
        return SpUtils.getString(this, Constants.API_TOKEN_KEY, Constants.API_TOKEN_DEFAULT);
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken());
    }

    /** The search's video tab asks the API (result type 1) when the config names its host, else type 3. */
    public boolean isApiSearchEnabled() {
        return !TextUtils.isEmpty(getConfig().getYtccApiHost());
    }

    /** The search opens on its free tab while the config gives a free search source. */
    public boolean isFreeTabEnabled() {
        return getConfig().getFreeTabVersion() > 0;
    }

    /** Asks the server for a signed session token and keeps it as the API and play token. */
    public void refreshSession() {
        ApiClient.get().getAksToken(Signer.INSTANCE.wrap("aks", ApiParams.akParams("session", getPackageName(), "app")))
                .compose(SchedulerProvider.io())
                .compose(SchedulerProvider.applyResultTransformer())
                .subscribe(new SubscriberBase<String>(null) {
                    @Override
                    public void onNext(String token) {
                        SpUtils.put(AccountManager.this, Constants.API_TOKEN_KEY, token);
                        SpUtils.put(AccountManager.this, Constants.PLAY_TOKEN_KEY, token);
                        SpUtils.put(AccountManager.this, Constants.API_USER_KEY, getInstallId());
                        SpUtils.put(AccountManager.this, Constants.PLAY_USER_KEY, getInstallId());
                    }
                });
    }

    /** The artists by category once fetchPoples has loaded them, else null. */
    public SectionMap getCache() {
        return cache;
    }

    /** Loads the artists by category into getCache(); a FindDataEvent tells when they are there. */
    public void fetchPoples() {
        ApiClient.get().getArtistSections(ApiParams.categoryParams())
                .compose(SchedulerProvider.io())
                .compose(SchedulerProvider.applyResultTransformer())
                .compose(SchedulerProvider.ui())
                .subscribe(new SubscriberBase<List<ListResult<PopleItem>>>(null) {
                    @Override
                    public void onNext(List<ListResult<PopleItem>> sections) {
                        Map<PopleCategory, List<PopleItem>> byCategory = new LinkedHashMap<>();
                        for (ListResult<PopleItem> section : sections) {
                            byCategory.put(section.getPageInfo(), section.getItems());
                        }
                        SectionMap loaded = new SectionMap();
                        loaded.setSectionItems(byCategory);
                        cache = loaded;
                        EventBusManager.getDefault().post(new FindDataEvent());
                    }
                });
    }

    /** Whether the song is in the collection. */
    public boolean isFavorite(MusicEntity entity) {
        return entity != null && getDaoSession().getMusicEntityDao().queryBuilder()
                .where(MusicEntityDao.Properties.SongListId.eq(MusicListType.COLLECTION),
                        MusicEntityDao.Properties.Id.eq(entity.getId())).count() > 0;
    }

    /** The SIM's or network's country, else the locale's. */
    public String getCountry() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String country = tm == null ? null : tm.getSimCountryIso();
        if (TextUtils.isEmpty(country) && tm != null) {
            country = tm.getNetworkCountryIso();
        }
        return TextUtils.isEmpty(country) ? getLocaleRegion() : country;
    }

    /** The account's level and reward state. */
    public static class UserInfo {
        public int level;
        public int vipLevel;
        public int rewardCount = 5;
        public int rewardAdSwitch = 1;
        public int adCount;

        public int getLevel() {
            return level;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public int getRewardCount() {
            return rewardCount;
        }

        public int getRewardAdSwitch() {
            return rewardAdSwitch;
        }

        public int getAdCount() {
            return adCount;
        }
    }

    /** Device-side settings: play repeat mode, theme count and the network. */
    public class Settings {
        public int getRepeatMode() {
            return SpUtils.getInt(AccountManager.this, "PLAY_MODE", 0);
        }

        public int getThemeCount() {
            return 6;
        }

        /** 0 none, 1 mobile, 3 wifi or ethernet. */
        public int getNetworkType() {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return 0;
            }
            return info.getType() == ConnectivityManager.TYPE_MOBILE ? 1 : 3;
        }
    }

    /**
     * The floating player's expanded panel over the screens (the player lays itself out at the
     * player bar's top, so a move of the bar or Back drops the panel back).
     */
    public static class PopupManager {
        public boolean isShowing() {
            FloatPlayerManager player = getInstance().getMusicPlayer();
            return player != null && player.isInAppMode();
        }

        public void dismiss() {
            FloatPlayerManager player = getInstance().getMusicPlayer();
            if (player != null) {
                player.restorePlayback();
            }
        }

    }
}
