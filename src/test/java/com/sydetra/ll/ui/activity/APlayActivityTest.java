package com.sydetra.ll.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.free.music.player.musicfm.jp.music.R;
import com.sydetra.ll.AppHost;
import com.sydetra.ll.PlayHost;
import com.sydetra.music.AccountManager;
import com.sydetra.music.IMusicService;
import com.sydetra.music.SpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The full-screen player: opened from the mini bar, its six themes, its controls and favourite. */
@RunWith(RobolectricTestRunner.class)
public class APlayActivityTest {
    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    static int drawable(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void miniBarOpensThePlayerOnTheSongPlaying() throws Exception {
        IMusicService service = PlayHost.play(3);
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        main.findViewById(R.id.q9).performClick();
        APlayActivity player = (APlayActivity) AppHost.follow(main);
        assertEquals(service.getCurrentMusic().getTitle(), player.topBar.mTvMidTitle.getText().toString());
        assertEquals(service.getCurrentMusic().getAuthor(), player.mSingerView.getText().toString());
    }

    @Test
    public void eachThemeShowsAndTheChooserSwitchesIt() throws Exception {
        IMusicService service = PlayHost.play(3);
        String title = service.getCurrentMusic().getTitle();
        APlayActivity player = null;
        for (int theme = 1; theme <= 6; theme++) {
            SpUtils.putInt(AppHost.app(), "THEME", theme);
            player = AppHost.launch(APlayActivity.class, new Intent());
            // Themes 1 and 2 name the song in the top bar; theme 2 has no title line.
            assertEquals(title, (theme <= 2 ? player.topBar.mTvMidTitle : player.mMusicNameView).getText().toString());
            assertEquals(theme == 2, player.findViewById(R.id.aas) == null);
            // Themes 4 and 5 show the queue as a strip, theme 6 as a list.
            if (theme >= 4) {
                assertEquals(3, player.playListView.getAdapter().getItemCount());
                assertEquals(theme == 6 ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL,
                        ((LinearLayoutManager) player.playListView.getLayoutManager()).getOrientation());
            } else {
                assertNull(player.playListView);
            }
            // The cover group gives way to the lyric; theme 6 swaps its g9 group.
            player.findViewById(R.id.lj).performClick();
            assertEquals(View.VISIBLE, player.mLrcView.getVisibility());
            if (theme != 3 && theme != 4) {
                assertEquals(View.INVISIBLE, (theme == 6 ? player.mBtAView : player.mIconGroup).getVisibility());
            }
        }
        // Theme 6's top bar opens the chooser; applying the first page and going back shows theme 1.
        player.findViewById(R.id.nn).performClick();
        ThemeActivity chooser = (ThemeActivity) AppHost.follow(player);
        chooser.mPager.setCurrentItem(0);
        chooser.mApply.performClick();
        chooser.onBackPressed();
        player = (APlayActivity) AppHost.follow(chooser);
        assertEquals(1, SpUtils.getInt(player, "THEME", 0));
        assertEquals(title, player.topBar.mTvMidTitle.getText().toString());
    }

    @Test
    public void controlsActOnTheService() throws Exception {
        IMusicService service = PlayHost.play(3);
        APlayActivity player = AppHost.launch(APlayActivity.class, new Intent());
        player.findViewById(R.id.pa).performClick();
        AppHost.idle();
        assertFalse(service.isPlaying());
        assertEquals(R.drawable.s1, drawable(player.mIvPlay));
        player.findViewById(R.id.pa).performClick();
        AppHost.idle();
        assertTrue(service.isPlaying());
        assertEquals(R.drawable.q5, drawable(player.mIvPlay));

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
        AppHost.idleFor(100);
        long before = service.getCurrentPosition();
        float y = player.mSeekbar.getHeight() / 2f;
        float middle = (player.mSeekbar.startX + player.mSeekbar.endX) / 2;
        PlayHost.drag(player.mSeekbar, player.mSeekbar.thumbX, y, middle, y, false);
        assertEquals(before, service.getCurrentPosition());
        PlayHost.touch(player.mSeekbar, android.view.MotionEvent.ACTION_UP, middle, y);
        assertEquals(player.mSeekbar.max / 2, service.getCurrentPosition(), player.mSeekbar.max / 20);
    }

    @Test
    public void favouriteButtonAddsAndRemovesTheSong() throws Exception {
        IMusicService service = PlayHost.play(3);
        APlayActivity player = AppHost.launch(APlayActivity.class, new Intent());
        assertEquals(R.drawable.gg, drawable(player.mIvCollection));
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
