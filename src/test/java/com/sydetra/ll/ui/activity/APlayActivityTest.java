/*
 * Robolectric tests of APlayActivity against a music service that PlayHost.play has loaded with
 * three songs. Each step clicks a control by view id and idles the main looper so the click's work
 * finishes. It then checks both the service's state and the icon the screen shows, read through
 * the drawable helper as the resource id the drawable was built from. The seek bar part sends
 * touch events by hand to show that seeking happens only on release.
 */
package com.sydetra.ll.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.free.music.player.musicfm.jp.music.R;
import com.sydetra.ll.AppHost;
import com.sydetra.ll.PlayHost;
import com.sydetra.music.AccountManager;
import com.sydetra.music.IMusicService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The full-screen player's controls and favourite button. */
@RunWith(RobolectricTestRunner.class)
public class APlayActivityTest {
    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /**
     * Returns the resource id the view's drawable was created from, so icon state can be compared
     * with R.drawable constants.
     */
    static int drawable(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void controlsActOnTheService() throws Exception {
        IMusicService service = PlayHost.play(3);
        APlayActivity player = AppHost.launch(APlayActivity.class, new Intent());
        // pa toggles playback: the first click pauses and shows icon s1, the second resumes and
        // shows q5.
        player.findViewById(R.id.pa).performClick();
        AppHost.idle();
        assertFalse(service.isPlaying());
        assertEquals(R.drawable.s1, drawable(player.mIvPlay));
        player.findViewById(R.id.pa).performClick();
        AppHost.idle();
        assertTrue(service.isPlaying());
        assertEquals(R.drawable.q5, drawable(player.mIvPlay));

        // no moves to the next song, s2, and the top bar title follows; om then steps back to s1.
        player.findViewById(R.id.no).performClick();
        AppHost.idle();
        assertEquals("s2", service.getCurrentMusic().getId());
        assertEquals("Song 2", player.topBar.mTvMidTitle.getText().toString());
        player.findViewById(R.id.om).performClick();
        AppHost.idle();
        assertEquals("s1", service.getCurrentMusic().getId());

        // From single (1) to random (2).
        assertEquals(R.drawable.qd, drawable(player.mIvPlayMode));
        player.findViewById(R.id.ou).performClick();
        AppHost.idle();
        assertEquals(2, service.getPlayMode());
        assertEquals(R.drawable.qc, drawable(player.mIvPlayMode));

        // Dragging the bar seeks only when it is let go.
        player.findViewById(R.id.pa).performClick();
        // Playback has been running since the second pa click, so the pa click above pauses it.
        // The position therefore holds still, and the unchanged-position check after the drag
        // means something.
        AppHost.idleFor(100);
        long before = service.getCurrentPosition();
        float y = player.mSeekbar.getHeight() / 2f;
        // Touching at half the height and at the midpoint between the track's startX and endX aims
        // the thumb at half of max.
        float middle = (player.mSeekbar.startX + player.mSeekbar.endX) / 2;
        // The thumb is moved to the middle with the release sent separately below, and the service
        // position must not change yet.
        PlayHost.drag(player.mSeekbar, player.mSeekbar.thumbX, y, middle, y, false);
        assertEquals(before, service.getCurrentPosition());
        PlayHost.touch(player.mSeekbar, android.view.MotionEvent.ACTION_UP, middle, y);
        // After release the position must be within max / 20 of max / 2; for example, with max
        // 200000 it must fall between 90000 and 110000.
        assertEquals(player.mSeekbar.max / 2, service.getCurrentPosition(), player.mSeekbar.max / 20);
    }

    @Test
    public void favouriteButtonAddsAndRemovesTheSong() throws Exception {
        IMusicService service = PlayHost.play(3);
        APlayActivity player = AppHost.launch(APlayActivity.class, new Intent());
        assertEquals(R.drawable.gg, drawable(player.mIvCollection));
        // nw toggles the current song in AccountManager's favourites, and the icon goes from gg to
        // gf and back to gg on the second click.
        player.findViewById(R.id.nw).performClick();
        AppHost.idle();
        assertTrue(AccountManager.getInstance().isFavorite(service.getCurrentMusic()));
        assertEquals(R.drawable.gf, drawable(player.mIvCollection));
        player.findViewById(R.id.nw).performClick();
        AppHost.idle();
        assertFalse(AccountManager.getInstance().isFavorite(service.getCurrentMusic()));
        assertEquals(R.drawable.gg, drawable(player.mIvCollection));
    }
}
