/*
 * Checks how the player service answers a screen-off broadcast, then drives the lock screen's
 * controls and reads the outcome from the service and the views. With playback running and
 * LOCK_SCREEN true, the broadcast starts ScreenLockActivity; with the switch unset, or once
 * playback is paused, it starts nothing.
 */
package com.sydetra.ll.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.free.music.player.musicfm.jp.music.R;
import com.sydetra.ll.AppHost;
import com.sydetra.ll.PlayHost;
import com.sydetra.music.IMusicService;
import com.sydetra.music.SpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The lock-screen player, started by the player service when the screen goes off. */
@RunWith(RobolectricTestRunner.class)
public class ScreenLockActivityTest {
    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /**
     * Sends ACTION_SCREEN_OFF and idles the main looper so the receivers run. It returns the next
     * activity Intent the app started, or null when there was none; each call consumes that
     * Intent, so a later call sees only fresh starts.
     */
    static Intent screenOff() {
        AppHost.app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        AppHost.idle();
        return shadowOf(AppHost.app()).getNextStartedActivity();
    }

    @Test
    public void screenOffShowsTheLockScreenOverTheLockWhenItsSwitchIsOn() throws Exception {
        IMusicService service = PlayHost.play(3);
        // The song keeps repeating, but the screen going off does not pause it (the service reads
        // that choice from the same PLAY_MODE preference).
        SpUtils.putInt(AppHost.app(), "PLAY_MODE", 0);
        // With the LOCK_SCREEN switch unset, the broadcast starts nothing.
        assertNull(screenOff());

        SpUtils.putBoolean(AppHost.app(), "LOCK_SCREEN", true);
        Intent started = screenOff();
        assertEquals(ScreenLockActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric only records started activities without creating them, so the recorded
        // Intent is launched directly.
        ScreenLockActivity lock = AppHost.launch(ScreenLockActivity.class, started);
        assertTrue(shadowOf(lock).getShowWhenLocked());
        // The header text is the singer and the title joined by a hyphen.
        assertEquals("Singer 1-Song 1", lock.mSingerView.getText().toString());

        lock.findViewById(R.id.om).performClick();
        AppHost.idle();
        // After the om click the service is on s2 and the header follows. The no click then
        // returns to s1, and the pa click pauses playback and shows the s1 drawable.
        assertEquals("s2", service.getCurrentMusic().getId());
        assertEquals("Singer 2-Song 2", lock.mSingerView.getText().toString());
        lock.findViewById(R.id.no).performClick();
        AppHost.idle();
        assertEquals("s1", service.getCurrentMusic().getId());
        lock.findViewById(R.id.pa).performClick();
        AppHost.idle();
        assertFalse(service.isPlaying());
        assertEquals(R.drawable.s1, shadowOf(lock.mIvPlay.getDrawable()).getCreatedFromResId());

        // Not while paused.
        assertNull(screenOff());
    }
}
