/*
 * Opens DetailsSonglistActivity with a list type in INTENT_KEY and an optional SongListEntity in
 * INTENT_KEY2. It checks the songs the screen loads from the local server, their paging, playing
 * them, collecting the list and reordering it by drag. The types used are 4 (hot songs), 2 (an
 * online list), 6, 14 (daily picks), 0 (a user list) and 8 (the collection). User lists are seeded
 * through the MusicRepository reached via the App instance and read back after each drag;
 * dragFirstBelowSecond is shared with SongListManageTest.
 */
package com.sydetra.ll.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.sydetra.ll.AppHost;
import com.sydetra.ll.state.App;
import com.sydetra.music.AccountManager;
import com.sydetra.music.Constants;
import com.sydetra.music.MusicListType;
import com.sydetra.music.MusicRepository;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

/** The song-list details screen, for each list type its INTENT_KEY names. */
@RunWith(RobolectricTestRunner.class)
public class SongListDetailsTest {
    @BeforeClass
    public static void s() throws Exception {
        AppHost.startServer();
    }

    @Before
    public void start() throws Exception {
        AppHost.startServices();
        ShadowSettings.setCanDrawOverlays(true);
    }

    /**
     * Launches the screen and waits until its adapter holds at least one song. It therefore suits
     * only lists that load songs, since an empty list would never satisfy the wait.
     */
    private static DetailsSonglistActivity open(int type, SongListEntity list) {
        DetailsSonglistActivity details = AppHost.launch(DetailsSonglistActivity.class,
                new Intent().putExtra("INTENT_KEY", type).putExtra("INTENT_KEY2", list));
        AppHost.idleUntil(() -> details.musicAdapter.getData().size() > 0);
        return details;
    }

    /**
     * Builds a list entity carrying only an id, a name of the form "List <id>" and its source.
     * resFrom picks how the screen fetches the list, as the normal and remote-secondary cases
     * below show.
     */
    private static SongListEntity list(String id, int resFrom) {
        SongListEntity list = new SongListEntity();
        list.setId(id);
        list.setName("List " + id);
        list.setResFrom(resFrom);
        return list;
    }

    private static List<String> ids(List<MusicEntity> songs) {
        List<String> ids = new ArrayList<>();
        for (MusicEntity song : songs) {
            ids.add(song.getId());
        }
        return ids;
    }

    /**
     * AccountManager's instance is the App itself here, and its presenter field is the
     * MusicRepository used to seed and read playlists.
     */
    private static MusicRepository repository() {
        return ((App) AccountManager.getInstance()).presenter;
    }

    @Test
    public void hotSongsPageUntilAShortPage() {
        DetailsSonglistActivity hot = open(4, null);
        assertEquals(30, hot.musicAdapter.getData().size());
        AppHost.pullUp(hot.mRecView);
        // Page 2 holds the other 6 of the 36 songs, none repeated.
        assertEquals(36, new java.util.HashSet<>(ids(hot.musicAdapter.getData())).size());
        // The page of 6 was short: no page 3 is asked for.
        AppHost.pullUp(hot.mRecView);
        assertEquals(36, hot.musicAdapter.getData().size());
        assertEquals(2, hot.page);
    }

    @Test
    public void onlineListsShowTheirSongsAndPlay() throws Exception {
        DetailsSonglistActivity songList = open(2, list("l2", Constants.RES_FROM_NORMAL));
        assertEquals(7, songList.musicAdapter.getData().size());
        // The ge click plays the whole list, making the adapter's songs the service playlist.
        // Tapping row 2 then makes that row's song the current one.
        songList.findViewById(R.id.ge).performClick();
        AppHost.idle();
        assertEquals(songList.musicAdapter.getData(), songList.musicService.getPlaylist());
        AppHost.tapRow(songList.mRecView, 2);
        assertEquals(songList.musicAdapter.getItem(2).getId(), songList.musicService.getCurrentMusic().getId());
        assertEquals(10, open(6, list("102", Constants.RES_FROM_NORMAL)).musicAdapter.getData().size());
        // The daily picks come in pages of 30: all 24 at once.
        assertEquals(24, open(14, null).musicAdapter.getData().size());
        // A remote list pages by the continuation the server gives, five songs at a time.
        DetailsSonglistActivity remote = open(2, list("l1", Constants.RES_FROM_REMOTE_SECONDARY));
        // The pull adds the remaining 3 songs to the first 5, for 8 in all.
        assertEquals(5, remote.musicAdapter.getData().size());
        AppHost.pullUp(remote.mRecView);
        assertEquals(8, remote.musicAdapter.getData().size());
        assertEquals("", remote.keyword);
    }

    @Test
    public void collectTogglesTheListInTheDatabase() {
        // The px click stores the list in the SongListEntity table with source RES_FROM_PLAYLIST,
        // even though the list was opened as RES_FROM_NORMAL; a second click deletes it. Both
        // writes finish asynchronously, hence the waits.
        DetailsSonglistActivity details = open(2, list("l3", Constants.RES_FROM_NORMAL));
        details.findViewById(R.id.px).performClick();
        AppHost.idleUntil(() -> !details.daoSession.getSongListEntityDao().loadAll().isEmpty());
        List<SongListEntity> stored = details.daoSession.getSongListEntityDao().loadAll();
        assertEquals("l3", stored.get(0).getId());
        assertEquals(Constants.RES_FROM_PLAYLIST, stored.get(0).getResFrom());
        details.findViewById(R.id.px).performClick();
        AppHost.idleUntil(() -> details.daoSession.getSongListEntityDao().loadAll().isEmpty());
        assertTrue(details.daoSession.getSongListEntityDao().loadAll().isEmpty());
    }

    /** Drags the first row's handle below the second, as a finger does. */
    static void dragFirstBelowSecond(RecyclerView list, int handleId) {
        // Sends DOWN at the handle's horizontal middle and the first row's vertical middle, then
        // long-clicks the handle to start the drag. Six MOVE events follow 20 ms apart, each a
        // quarter row lower, with idling after each one so the list can react. With a 100 px row
        // the moves run from y + 25 to y + 150, and UP lands at y + 150, past the second row's
        // middle at y + 100. The final second of idling lets the drop settle before the caller
        // checks.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View handle = first.findViewById(handleId);
        float x = handle.getLeft() + handle.getWidth() / 2f;
        float y = first.getTop() + first.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        handle.performLongClick();
        for (int i = 1; i <= 6; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + i * first.getHeight() * 0.25f, 0));
            AppHost.idle();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + first.getHeight() * 1.5f, 0));
        AppHost.idleFor(1000);
    }

    @Test
    public void userListAndCollectionKeepTheOrderDraggedTo() {
        // The songs of list 101 seed both orderings. The first three go into a new user list,
        // inserted through the DAO so that it gets an _id; songs 3 and 4 go into the collection,
        // addressed by the MY_COLLECTION id.
        List<MusicEntity> songs = open(6, list("101", Constants.RES_FROM_NORMAL)).musicAdapter.getData();
        SongListEntity mine = new SongListEntity();
        mine.setName("Mine");
        AccountManager.getInstance().getDaoSession().getSongListEntityDao().insert(mine);
        repository().addSongsToPlaylist(mine, new ArrayList<>(songs.subList(0, 3)));
        DetailsSonglistActivity details = open(0, mine);
        assertEquals(ids(songs.subList(0, 3)), ids(details.musicAdapter.getData()));
        // After the drag, the stored order of the user list starts with songs[1], so the move is
        // written to the database as well as shown.
        dragFirstBelowSecond(details.mRecView, R.id.oj);
        AppHost.idleUntil(() -> songs.get(1).getId().equals(repository().fetchPlaylistById(mine.get_id()).get(0).getId()));
        assertEquals(songs.get(1).getId(), repository().fetchPlaylistById(mine.get_id()).get(0).getId());
        SongListEntity collection = new SongListEntity();
        collection.set_id(MusicListType.MY_COLLECTION);
        repository().addSongsToPlaylist(collection, new ArrayList<>(songs.subList(3, 5)));
        DetailsSonglistActivity collected = open(8, null);
        // The collection first shows songs[3] and then songs[4]; after the drag, songs[4] is
        // stored first.
        dragFirstBelowSecond(collected.mRecView, R.id.oj);
        AppHost.idleUntil(() -> songs.get(4).getId().equals(repository().fetchPlaylistById(MusicListType.MY_COLLECTION).get(0).getId()));
        assertEquals(songs.get(4).getId(), repository().fetchPlaylistById(MusicListType.MY_COLLECTION).get(0).getId());
    }
}
