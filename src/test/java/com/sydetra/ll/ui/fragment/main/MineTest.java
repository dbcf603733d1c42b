/*
 * Robolectric tests of the Mine tab at a fixed 360x640dp xhdpi screen. Before each test, a
 * 3000-byte cover.png is written to the cache directory, services are started and bound through
 * the IMusicService AIDL interface, and the main screen is opened on page 3. The tests then tap
 * the tab's rows and check the cache size text, the stored lock-screen switch, the share chooser
 * and the web-page intents. The click helper returns the next activity the screen started.
 */
package com.sydetra.ll.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.format.Formatter;
import android.webkit.WebView;

import com.free.music.player.musicfm.jp.music.R;
import com.sydetra.ll.AppHost;
import com.sydetra.ll.ui.activity.MainActivity;
import com.sydetra.ll.ui.activity.ScreenLockActivity;
import com.sydetra.ll.ui.activity.UrlWebActivity;
import com.sydetra.music.IMusicService;
import com.sydetra.music.SpUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The Mine tab: cache, lock-screen switch, sharing and the web pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MineTest {
    /**
     * Set by start() before each test: the bound player, the main screen and its Mine fragment.
     */
    IMusicService player;
    MainActivity main;
    MineFragment mine;

    /**
     * Starts AppHost's server once for the class.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    @Before
    public void start() throws Exception {
        // 3000 zero bytes give the cache a known size to show and then clear.
        try (FileOutputStream cached = new FileOutputStream(new File(AppHost.app().getCacheDir(), "cover.png"))) {
            cached.write(new byte[3000]);
        }
        // Wraps the service's binder in the AIDL interface so the tests can call the player
        // directly.
        player = IMusicService.Stub.asInterface(AppHost.startServices().onBind(new Intent()));
        main = AppHost.launch(MainActivity.class, new Intent());
        // Page 3 is the Mine tab, selected without animation; idle lets the fragment attach before
        // mineFragment is read.
        main.mPager.setCurrentItem(3, false);
        AppHost.idle();
        mine = main.mineFragment;
    }

    /**
     * Taps a view of the tab, lets the main loop run, and returns the activity the screen started
     * next, or null if none.
     */
    Intent click(int id) {
        mine.getView().findViewById(id).performClick();
        AppHost.idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void cacheSizeShownAndCleared() {
        // Formatter formats sizes for the device's locale, so the expected text is built the same
        // way, as 3000 and then 0 bytes.
        assertEquals(Formatter.formatFileSize(main, 3000), mine.mCacheSize.getText().toString());
        click(R.id.g3);
        assertEquals(Formatter.formatFileSize(main, 0), mine.mCacheSize.getText().toString());
        assertEquals(main.getString(R.string.clear_success), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(AppHost.app().getCacheDir(), "cover.png").exists());
    }

    @Test
    public void lockScreenSwitchIsStoredAndReadByThePlayer() throws Exception {
        // A song must be playing. Earlier started activities are cleared so the null that follows
        // shows that screen-off alone started nothing while the switch was off.
        player.setPlaylistAndPlay(List.of(AppHost.song("song0000002")), 0);
        AppHost.idle();
        shadowOf(AppHost.app()).clearNextStartedActivities();
        AppHost.app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        AppHost.idle();
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());

        // The switch stores LOCK_SCREEN as true, and the next screen-off then starts
        // ScreenLockActivity.
        mine.mSwitchLock.performClick();
        AppHost.idle();
        assertTrue(SpUtils.getBoolean(main, "LOCK_SCREEN", false));
        AppHost.app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        AppHost.idle();
        assertEquals(ScreenLockActivity.class.getName(), shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareAppStartsAShareIntent() {
        // R.id.lq starts a chooser that wraps an ACTION_SEND intent, whose text ends with the
        // app's store link.
        Intent chooser = click(R.id.lq);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + main.getPackageName()));
    }

    @Test
    public void policyTermsAndCopyrightOpenTheirPages() throws Exception {
        assertEquals("http://publisher.example/terms.html", click(R.id.ls).getStringExtra("INTENT_KEY2"));
        assertEquals("http://publisher.example/copyright.html", click(R.id.lb).getStringExtra("INTENT_KEY2"));
        mine.getView().findViewById(R.id.ln).performClick();
        AppHost.idle();
        UrlWebActivity page = (UrlWebActivity) AppHost.follow(main);
        assertEquals(main.getString(R.string.mine_policy), page.topBar.mTvMidTitle.getText().toString());
        assertEquals("http://publisher.example", shadowOf((WebView) page.webview).getLastLoadedUrl());
    }
}
