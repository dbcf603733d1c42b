package com.sydetra.ll.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.free.music.player.musicfm.jp.music.R;
import com.sydetra.ll.AppHost;
import com.sydetra.ll.PlayHost;
import com.sydetra.music.IMusicService;
import com.sydetra.music.SpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The full-screen player's six themes (the THEME preference) and the theme chooser. */
@RunWith(RobolectricTestRunner.class)
public class PlayerThemesTest {
    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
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
}
