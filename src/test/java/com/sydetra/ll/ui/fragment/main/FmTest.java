/*
 * Robolectric test of the main screen's FM tab. It starts services, opens tab 4, waits for its
 * song-list fragments to load and checks their titles. It then checks that the first list's play
 * button puts the whole list in the service's queue, that tapping a row makes that song current,
 * and that the search button starts SousuoActivity.
 */
package com.sydetra.ll.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.PagerAdapter;

import com.free.music.player.musicfm.jp.music.R;
import com.sydetra.ll.AppHost;
import com.sydetra.ll.ui.activity.MainActivity;
import com.sydetra.ll.ui.activity.SousuoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

/** The FM tab of the main screen: a tab per song list, each playing its songs. */
@RunWith(RobolectricTestRunner.class)
public class FmTest {
    /**
     * Starts AppHost's server once for the class.
     */
    @BeforeClass
    public static void s() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void fmShowsATabPerSongListThatPlays() throws Exception {
        AppHost.startServices();
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        // Child 4 of the tab layout is the FM tab; the click moves the pager to item 4, whose
        // fragment is pageFragments.get(4).
        main.mTablayout.getChildAt(4).performClick();
        AppHost.idle();
        assertEquals(4, main.mPager.getCurrentItem());
        FmFragment fm = (FmFragment) main.pageFragments.get(4);
        // fragments stays null until the lists arrive, so the test waits on it before reading the
        // adapter.
        AppHost.idleUntil(() -> fm.fragments != null);
        PagerAdapter tabs = fm.mPager.getAdapter();
        // 7 tabs: two built-in titles first, then the lists' own names, with "Best of Jazz" at
        // index 2.
        assertEquals(7, tabs.getCount());
        assertEquals(main.getString(R.string.find_recommend), tabs.getPageTitle(0));
        assertEquals(main.getString(R.string.find_hot_music), tabs.getPageTitle(1));
        assertEquals("Best of Jazz", tabs.getPageTitle(2));
        FmChildFragment first = (FmChildFragment) fm.fragments.get(0);
        AppHost.idleUntil(() -> first.adapter != null && first.adapter.getData().size() > 0);
        assertEquals(8, first.adapter.getData().size());
        // R.id.ot plays the whole list, so the service's playlist equals the adapter's data.
        first.getView().findViewById(R.id.ot).performClick();
        AppHost.idle();
        assertEquals(first.adapter.getData(), main.musicService.getPlaylist());
        // Tapping row 3 makes the song at position 3 the service's current music.
        AppHost.tapRow(first.mRecView, 3);
        assertEquals(first.adapter.getItem(3).getId(), main.musicService.getCurrentMusic().getId());
        fm.getView().findViewById(R.id.gg).performClick();
        AppHost.idle();
        assertEquals(SousuoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
