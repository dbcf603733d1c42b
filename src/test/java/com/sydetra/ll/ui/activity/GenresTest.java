/*
 * Robolectric test of GenresActivity. The lists come from the first page of the app presenter's
 * song-list fetch and are passed as a parcelable list in INTENT_KEY3, with the start tab 1 in
 * INTENT_KEY2. The screen has one page per list, titled by the list's name, and opens on tab 1.
 * That tab's GenersFragment loads its songs, and tapping a row plays it on the screen's music
 * service.
 */
package com.sydetra.ll.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.library.musicplay.greendao.SongListEntity;
import com.sydetra.ll.AppHost;
import com.sydetra.ll.state.App;
import com.sydetra.ll.ui.fragment.GenersFragment;
import com.sydetra.music.AccountManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;

/** The genres screen: a tab per song list it is given, opened at the one asked for. */
@RunWith(RobolectricTestRunner.class)
public class GenresTest {
    @BeforeClass
    public static void s() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void genresShowATabPerListWithItsSongs() throws Exception {
        AppHost.startServices();
        ShadowSettings.setCanDrawOverlays(true);
        ArrayList<SongListEntity> lists = new ArrayList<>(
                ((App) AccountManager.getInstance()).presenter.fetchSongListPage(1).blockingFirst().getData());
        GenresActivity genres = AppHost.launch(GenresActivity.class, new Intent()
                .putParcelableArrayListExtra("INTENT_KEY3", lists).putExtra("INTENT_KEY2", 1));
        assertEquals(7, genres.mPager.getAdapter().getCount());
        assertEquals("Best of Rock", genres.mPager.getAdapter().getPageTitle(1));
        assertEquals(1, genres.mPager.getCurrentItem());
        GenersFragment rock = (GenersFragment) genres.fragments.get(1);
        // The fragment loads its songs by itself after launch, so the test waits for them.
        AppHost.idleUntil(() -> rock.adapter.getData().size() > 0);
        assertEquals(7, rock.adapter.getData().size());
        AppHost.tapRow(rock.mRvList, 2);
        assertEquals(rock.adapter.getItem(2).getId(), genres.musicService.getCurrentMusic().getId());
    }
}
