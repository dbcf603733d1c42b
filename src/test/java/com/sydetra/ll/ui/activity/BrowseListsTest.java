/*
 * Robolectric tests of the browse screens: the song-list grid, the charts, the artists with their
 * songs, and the free-songs list. Each test launches a screen and uses idleUntil to wait until its
 * adapter holds data from the local server, then checks the count. It then taps a row or a play
 * button and checks the Intent that was started or the service's playlist. Services are started
 * and the overlay permission granted before every test.
 */
package com.sydetra.ll.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.SongListEntity;
import com.sydetra.ll.AppHost;
import com.sydetra.music.AccountManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

/** The song-list grid, the charts, the artists and the free-songs list, as Discover opens them. */
@RunWith(RobolectricTestRunner.class)
public class BrowseListsTest {
    @BeforeClass
    public static void s() throws Exception {
        AppHost.startServer();
    }

    @Before
    public void start() throws Exception {
        AppHost.startServices();
        // Playing needs VIP or the overlay permission, a device setting.
        ShadowSettings.setCanDrawOverlays(true);
    }

    /**
     * Takes the next Intent the activity started from Robolectric's record, or null if there is
     * none.
     */
    private static Intent opened(android.app.Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void songListGridOpensTheTappedList() {
        ASonglistActivity grid = AppHost.launch(ASonglistActivity.class, new Intent());
        AppHost.idleUntil(() -> grid.adapter.getData().size() > 0);
        assertEquals(7, grid.adapter.getData().size());
        AppHost.tapRow(grid.mRecView, 1);
        Intent details = opened(grid);
        // Row 1 of the 7 lists opens details with type 2 in INTENT_KEY and the list itself as a
        // parcelable in INTENT_KEY2.
        assertEquals(2, details.getIntExtra("INTENT_KEY", 0));
        assertEquals("Best of Rock", details.<SongListEntity>getParcelableExtra("INTENT_KEY2").getName());
    }

    @Test
    public void chartsOpenTheTappedChart() {
        BoardActivity charts = AppHost.launch(BoardActivity.class, new Intent());
        AppHost.idleUntil(() -> charts.adapter.getData().size() > 0);
        assertEquals(3, charts.adapter.getData().size());
        AppHost.tapRow(charts.mRecLeardeboard, 2);
        Intent details = opened(charts);
        // Row 2 of the three charts opens with type 6 and carries the chart whose id is 103.
        assertEquals(6, details.getIntExtra("INTENT_KEY", 0));
        assertEquals("103", details.<SongListEntity>getParcelableExtra("INTENT_KEY2").getId());
    }

    @Test
    public void artistOpensTheirSongsWhichPlayAll() throws Exception {
        PoplesActivity artists = AppHost.launch(PoplesActivity.class, new Intent());
        AppHost.idleUntil(() -> artists.adapter.getData().size() > 0);
        assertEquals(10, artists.adapter.getData().size());
        AppHost.tapRow(artists.mRecView, 1);
        // follow launches the artist screen the tap started.
        DetailsPopleActivity artist = (DetailsPopleActivity) AppHost.follow(artists);
        AppHost.idleUntil(() -> artist.adapter.getData().size() > 0);
        assertEquals(artists.adapter.getItem(1).getName(), artist.mSonglistName.getText().toString());
        assertEquals(4, artist.adapter.getData().size());
        // ge plays all of the artist's songs, so the queue must equal the adapter's data.
        artist.findViewById(R.id.ge).performClick();
        AppHost.idle();
        assertEquals(artist.adapter.getData(), artist.musicService.getPlaylist());
        // Back from the artists: the screen goes, and the next song reaches no dead screen.
        artists.onBackPressed();
        // onBackPressed is followed by an explicit destroy so that the artists screen is really
        // gone before playNext runs.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(artists);
        artist.musicService.playNext();
        AppHost.idle();
        // The service must move to the artist's second song with the screen that opened it already
        // gone.
        assertEquals(artist.adapter.getItem(1).getId(), artist.musicService.getCurrentMusic().getId());
    }

    @Test
    public void cachedArtistsShowOnceWhenLoadedAgain() {
        PoplesActivity artists = AppHost.launch(PoplesActivity.class, new Intent().putExtra("INTENT_KEY", false));
        AppHost.idleUntil(() -> artists.adapter.getData().size() > 0);
        int shown = artists.adapter.getData().size();
        // The current cache object is kept so the wait below can tell when the second load has
        // replaced it; the check compares identity, not content.
        Object cache = AccountManager.getInstance().getCache();
        AccountManager.getInstance().fetchPoples();
        AppHost.idleUntil(() -> AccountManager.getInstance().getCache() != cache);
        // Loading the same artists again must not add them twice, so the row count stays as it
        // was.
        assertEquals(shown, artists.adapter.getData().size());
    }

    @Test
    public void freeSongsShowOnePagePlayAllAndPlayARow() throws Exception {
        NetWorkMusicListActivity free = AppHost.launch(NetWorkMusicListActivity.class,
                new Intent().putExtra("INTENT_KEY", 3));
        AppHost.idleUntil(() -> free.adapter.getData().size() > 0);
        RecyclerView list = free.mRecView;
        // 9 rows is less than one page of 30.
        assertEquals(9, free.adapter.getData().size());
        // A page under 30 is the last: no page 2 is asked for.
        AppHost.pullUp(list);
        assertEquals(1, free.pageIndex);
        // Play all puts the adapter's rows in the queue, and tapping row 3 then makes that row's
        // song current.
        free.mPlayAllView.performClick();
        AppHost.idle();
        assertEquals(free.adapter.getData(), free.musicService.getPlaylist());
        AppHost.tapRow(list, 3);
        assertEquals(free.adapter.getItem(3).getId(), free.musicService.getCurrentMusic().getId());
    }
}
