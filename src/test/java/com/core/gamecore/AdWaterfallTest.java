package com.core.gamecore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.ads.MaxAdView;
import com.free.music.player.musicfm.jp.music.R;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdView;
import com.library.musicplay.MyLifecycleObserver;
import com.sydetra.ll.AppHost;
import com.sydetra.ll.ui.activity.LoadingActivity;
import com.sydetra.ll.ui.activity.MainActivity;
import com.sydetra.music.AccountManager;
import com.sydetra.music.Analytics;
import com.sydetra.music.BannerAdManager;
import com.sydetra.music.AdSdkListener;
import com.sydetra.music.InterstitialManager;
import com.sydetra.music.NativeAdManager;
import com.sydetra.music.RewardAdManager;
import com.sydetra.music.SplashAdManager;
import com.sydetra.music.AdListeners;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The ads the server's config switches on, from the app's start: each kind's waterfall lists a
 * unit that gets no ad before one that does, so every ad shown fell through a failing network.
 */
@RunWith(RobolectricTestRunner.class)
public class AdWaterfallTest {
    /**
     * Runs once before all tests; every test's app then reads this config from the server.
     */
    @BeforeClass
    public static void serveAds() throws Exception {
        // Starts a server only if none is running, and points the app at it.
        AppHost.startServer();
        Map<String, Object> config = AppHost.server.config;
        // Every one of these flags is set to 1.
        for (String key : new String[]{"ad_review", "ad_open", "ad_inter", "ad_banner", "ad_native", "ad_reward", "ad_mode"}) {
            config.put(key, 1);
        }
        // The resume test waits 1000 ms of looper time and 1100 ms of wall time in the background,
        // so this value must be passed by then.
        config.put("ad_open_time", 1);
        Map<String, Object> adConfig = new LinkedHashMap<>();
        // Per type, the tests expect the unit listed second to be the one shown (open-1, inter-1,
        // reward-1), not the fail- unit listed before it.
        adConfig.put("ads", Arrays.asList(unit("open", 0, "fail-open"), unit("open", 0, "open-1"),
                unit("inter", 4, "fail-inter"), unit("inter", 0, "inter-1"), unit("banner", 0, "banner-1"),
                unit("native", 0, "fail-native"), unit("native", 4, "native-1"), unit("reward", 0, "fail-reward"),
                unit("reward", 0, "reward-1")));
        config.put("ad_config", adConfig);
        // Gives the first test the same reset state that the @After method gives the tests after
        // it.
        newProcess();
    }

    @AfterClass
    public static void stopAds() {
        // Leaves the shared server without ad settings for other test classes.
        AppHost.server.config.clear();
    }

    /** What a new process starts with: no ad SDK or network adapters, nothing on the process lifecycle. */
    @After
    public void newProcessNext() throws Exception {
        newProcess();
    }

    /**
     * The nulled managers are built again on their next use, and listeners that earlier tests put
     * on the shared observer are dropped.
     */
    static void newProcess() throws Exception {
        AdSdk.instance = null;
        InterstitialManager.instance = null;
        RewardAdManager.instance = null;
        SplashAdManager.instance = null;
        BannerAdManager.instance = null;
        NativeAdManager.instance = null;
        MyLifecycleObserver.getInstance().listeners.clear();
        for (String name : new String[]{"mStartedCounter", "mResumedCounter", "mPauseSent", "mStopSent"}) {
            Field field = ProcessLifecycleOwner.class.getDeclaredField(name);
            field.setAccessible(true);
            // Names ending in Sent get true and the counters get 0: mStartedCounter 0, mPauseSent
            // true, as with no activity started.
            field.set(ProcessLifecycleOwner.get(), name.endsWith("Sent") ? (Object) true : (Object) 0);
        }
    }

    /**
     * One ad_config entry; LinkedHashMap keeps the keys in the order type, platform, ad_id.
     */
    static Map<String, Object> unit(String type, int platform, String id) {
        Map<String, Object> unit = new LinkedHashMap<>();
        unit.put("type", type);
        unit.put("platform", platform);
        unit.put("ad_id", id);
        return unit;
    }

    /** Starts the app from its launcher screen and opens the main screen it leads to. */
    static ActivityController<MainActivity> openMain() throws Exception {
        // Providers and services come first, so the screens' bindService calls get the binders.
        AppHost.startServices();
        // setup takes the launcher activity through create, start and resume.
        ActivityController<LoadingActivity> splash = Robolectric.buildActivity(LoadingActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // Five seconds of looper time let the launcher screen start the next one, whose intent is
        // read below.
        AppHost.idleFor(5000);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        // The launcher screen pauses before the main one is set up, and stops and is destroyed
        // after it, in the order a phone switches activities.
        splash.pause();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        splash.stop().destroy();
        AppHost.idle();
        return main;
    }

    /** Opens the full-screen ad the app started last (null if none): its label names the unit. */
    static ActivityController<AdActivity> nextAd() {
        // Each call removes one started intent; intents that are not for AdActivity, or have no
        // component, are skipped until the queue is empty.
        Intent started;
        do {
            started = shadowOf(AppHost.app()).getNextStartedActivity();
            if (started == null) {
                return null;
            }
        } while (started.getComponent() == null || !started.getComponent().getClassName().equals(AdActivity.class.getName()));
        return Robolectric.buildActivity(AdActivity.class, started).setup();
    }

    /**
     * Reads the first child of the first child of the content view. It fails on a null ad, so a
     * test asserting a unit also asserts that an ad was started.
     */
    static String unitOf(ActivityController<AdActivity> ad) {
        ViewGroup content = ad.get().findViewById(android.R.id.content);
        return ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    @Test
    public void resumeAfterIntervalShowsOpenAd() throws Exception {
        ActivityController<MainActivity> main = openMain();
        // On the first start the main screen starts no full-screen ad, although open units are
        // configured.
        assertNull(nextAd());

        // The app goes to the background; time passes on the main looper's clock, and on the wall
        // clock through the sleep.
        main.pause().stop();
        AppHost.idleFor(1000);
        Thread.sleep(1100);
        // Back in the foreground after the interval, the app shows the open ad from the unit
        // listed second.
        main.restart().start().resume();
        AppHost.idle();
        assertEquals("Ad\nopen-1", unitOf(nextAd()));
    }

    @Test
    public void bannerAndNativeShowWhereConfigAllows() throws Exception {
        MainActivity main = openMain().get();
        // The banner slot holds an AdView from banner-1, the only banner unit.
        ViewGroup banner = main.findViewById(R.id.eo);
        assertTrue(banner.getChildAt(0) instanceof AdView);

        // Leaving page 0 and coming back to it fills its native slot with a MaxAdView.
        main.mPager.setCurrentItem(1);
        main.mPager.setCurrentItem(0);
        AppHost.idle();
        ViewGroup nativeSlot = main.findViewById(R.id.x4);
        assertTrue(nativeSlot.getChildAt(0) instanceof MaxAdView);

        // With native ads turned off in the live config, the next return to page 0 leaves the slot
        // empty.
        AccountManager.getInstance().getConfig().setAdNative(0);
        main.mPager.setCurrentItem(1);
        main.mPager.setCurrentItem(0);
        AppHost.idle();
        assertEquals(0, nativeSlot.getChildCount());
    }

    @Test
    public void nativeWaterfallPassesOverTheNetworkWhenItIsOff() throws Exception {
        // Only the services start here, with no activity.
        AppHost.startServices();
        List<String> events = new ArrayList<>();
        AdListeners.addListener(new AdSdkListener() {
            @Override
            public void onNativeLoaded(String type, boolean result) {
                events.add(type + " loaded " + result);
            }
        });
        // With the network disabled, one native load reports a single loaded true, and the
        // waterfall's iterator is cleared afterwards.
        AdSdk.instance.setNetworkDisabled(true);
        AdSdk.instance.loadAll(Analytics.AD_NATIVE);
        AppHost.idle();
        assertEquals(Arrays.asList("native loaded true"), events);
        assertNull(AdSdk.instance.nativeIterator);
    }

    @Test
    public void idleTimeShowsInterstitial() throws Exception {
        // After 30 s of looper time on the main screen no ad has been started; at 45 s the
        // interstitial from inter-1 has.
        openMain();
        AppHost.idleFor(30_000);
        assertNull(nextAd());

        AppHost.idleFor(15_000);
        assertEquals("Ad\ninter-1", unitOf(nextAd()));
    }

    @Test
    public void rewardAdReportsReward() throws Exception {
        // Asks for a reward ad with no screen open. Its show result is reported once it is shown,
        // while the rewarded event comes only after the ad activity is paused, stopped and
        // destroyed, in that order.
        AppHost.startServices();
        List<String> events = new ArrayList<>();
        AdListeners.addListener(new AdSdkListener() {
            @Override
            public void onRewardShowResult(String type, boolean result) {
                events.add(type + " shown " + result);
            }

            @Override
            public void onRewarded(String type) {
                events.add(type + " rewarded");
            }
        });
        Analytics.reportReward();
        AppHost.idle();
        ActivityController<AdActivity> ad = nextAd();
        assertEquals("Ad\nreward-1", unitOf(ad));
        assertEquals(Arrays.asList("reward shown true"), events);

        ad.pause().stop().destroy();
        assertEquals(Arrays.asList("reward shown true", "reward rewarded"), events);
    }
}
