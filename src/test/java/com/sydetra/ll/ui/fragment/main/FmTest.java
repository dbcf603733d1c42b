package com.sydetra.ll.ui.fragment.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.viewpager.widget.PagerAdapter;

import com.free.music.player.musicfm.jp.music.R;
import com.sydetra.ll.AppHost;
import com.sydetra.ll.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

/** The FM tab of the main screen: a tab per song list, each playing its songs. */
@RunWith(RobolectricTestRunner.class)
public class FmTest {
    @BeforeClass
    public static void s() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void fmShowsATabPerSongListThatPlays() throws Exception {
        AppHost.startServices();
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        main.mTablayout.setCurrentTab(4);
        main.mPager.setCurrentItem(4);
        AppHost.idle();
        FmFragment fm = (FmFragment) main.pageFragments.get(4);
        PagerAdapter tabs = fm.mPager.getAdapter();
        assertEquals(7, tabs.getCount());
        assertEquals(main.getString(R.string.find_recommend), tabs.getPageTitle(0));
        assertEquals(main.getString(R.string.find_hot_music), tabs.getPageTitle(1));
        assertEquals("Best of Jazz", tabs.getPageTitle(2));
        FmChildFragment first = (FmChildFragment) fm.fragments.get(0);
        assertEquals(8, first.adapter.getData().size());
        first.getView().findViewById(R.id.ot).performClick();
        AppHost.idle();
        assertEquals(first.adapter.getData(), main.musicService.getPlaylist());
        AppHost.tapRow(first.mRecView, 3);
        assertEquals(first.adapter.getItem(3).getId(), main.musicService.getCurrentMusic().getId());
    }
}
