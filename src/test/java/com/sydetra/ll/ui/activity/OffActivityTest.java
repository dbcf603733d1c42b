/*
 * Exercises the sleep timer screen in Robolectric against the local server AppHost starts once per
 * class, with playback started through PlayHost before each timer is set. Each test clicks a timer
 * choice, advances the looper clock and then checks four things: the service's getSeekPosition
 * (read here as seconds left, and -1 once cancelled), the countdown text, the stored TIMEING_TYPE
 * and the drawable of the chosen row. The first test sets a preset and cancels it; the second
 * types one custom minute and lets it run out.
 */
package com.sydetra.ll.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.free.music.player.musicfm.jp.music.R;
import com.sydetra.ll.AppHost;
import com.sydetra.ll.PlayHost;
import com.sydetra.music.IMusicService;
import com.sydetra.music.SpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sleep timer screen and its custom-minutes popup. */
@RunWith(RobolectricTestRunner.class)
public class OffActivityTest {
    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void timerIsSetCountsDownAndIsCancelled() throws Exception {
        IMusicService service = PlayHost.play(2);
        OffActivity timer = AppHost.launch(OffActivity.class, new Intent());
        timer.findViewById(R.id.l8).performClick();
        AppHost.idleFor(2000);
        // Two seconds into a five-minute timer the count must lie between 241 and 297 seconds.
        // Keeping it above 240 pins the minute field to 04, so for left = 297 the expected text is
        // 04:57.
        long left = service.getSeekPosition();
        assertTrue(left <= 5 * 60 - 3 && left > 4 * 60);
        assertEquals(String.format("04:%02d", left - 4 * 60), timer.mTime.getText().toString());
        assertEquals(1, SpUtils.getInt(timer, "TIMEING_TYPE", 0));
        assertEquals(R.drawable.re, shadowOf(timer.mIv5.getDrawable()).getCreatedFromResId());

        timer.findViewById(R.id.ll).performClick();
        AppHost.idleFor(2000);
        assertEquals(-1, service.getSeekPosition());
        assertEquals(View.INVISIBLE, timer.mTime.getVisibility());
        // The -1 default makes this fail if the key were removed rather than reset to 0.
        // Cancelling also leaves playback running.
        assertEquals(0, SpUtils.getInt(timer, "TIMEING_TYPE", -1));
        assertTrue(service.isPlaying());
    }

    @Test
    public void customMinutesRunOutAndPause() throws Exception {
        IMusicService service = PlayHost.play(2);
        OffActivity timer = AppHost.launch(OffActivity.class, new Intent());
        timer.findViewById(R.id.ld).performClick();
        AppHost.idle();
        // One minute typed into the popup and confirmed through its aay view gives TIMEING_TYPE 7
        // and marks the custom row.
        timer.timePopup.mTime.setText("1");
        timer.timePopup.getPopupView().findViewById(R.id.aay).performClick();
        AppHost.idle();
        assertEquals(7, SpUtils.getInt(timer, "TIMEING_TYPE", 0));
        assertEquals(R.drawable.re, shadowOf(timer.mIvCustom.getDrawable()).getCreatedFromResId());

        // Advancing 60,000 ms runs that minute out: the count reaches 0, playback pauses and the
        // type falls back to 0.
        AppHost.idleFor(60_000);
        assertEquals(0, service.getSeekPosition());
        assertFalse(service.isPlaying());
        assertEquals(0, SpUtils.getInt(timer, "TIMEING_TYPE", -1));
    }
}
