/*
 * Manages user song lists through LLocalSonglistManagerActivity and the local music tab of
 * MainActivity; before each test the music services are started and the repository is fetched. The
 * first test adds a song from a row's action sheet. The second reorders, saves and deletes lists.
 * The third covers collected online lists, which the tab keeps in a second adapter with their own
 * manager. Results are read back from MusicRepository and from the tab's adapters, and the
 * user-list adapter starts with the create tile.
 */
package com.sydetra.ll.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.SongListEntity;
import com.sydetra.ll.AppHost;
import com.sydetra.ll.state.App;
import com.sydetra.ll.ui.fragment.main.LocalMusicFragment;
import com.sydetra.music.MusicRepository;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Adding songs to a song list from the action sheet, and reordering, deleting and saving lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SongListManageTest {
    MusicRepository repository;

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    @Before
    public void start() throws Exception {
        AppHost.startServices();
        repository = ((App) AppHost.app()).getAppComponent().getMusicRepository();
    }

    /**
     * Names of the stored user lists, in the order getSongLists returns them; the reorder test
     * compares against this order.
     */
    List<String> names() {
        List<String> names = new ArrayList<>();
        for (SongListEntity list : repository.getSongLists()) {
            names.add(list.getName());
        }
        return names;
    }

    @Test
    public void songAddedToAListFromItsActionSheet() throws Exception {
        SongListEntity list = repository.createSongList("Mix");
        // The test expects s5, passed to bindEntity, as the first row of the type-11 list opened
        // next.
        repository.bindEntity(AppHost.song("s5"));
        DetailsSonglistActivity recent = AppHost.launch(DetailsSonglistActivity.class,
                new Intent(AppHost.app(), DetailsSonglistActivity.class).putExtra("INTENT_KEY", 11));
        // The row's o5 view opens the edit popup, and its add group leads to the manager after 300
        // ms of idling. There row 0 is Mix, the only list, and tapping it adds s5 to Mix and
        // closes the manager.
        recent.mRecView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.o5).performClick();
        AppHost.idle();
        recent.editPopup.mAddGroup.performClick();
        AppHost.idleFor(300);
        LLocalSonglistManagerActivity manager = (LLocalSonglistManagerActivity) AppHost.follow(recent);
        manager.mRecView.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.idle();

        assertTrue(manager.isFinishing());
        assertEquals("s5", repository.fetchPlaylistById(list.get_id()).get(0).getId());
    }

    @Test
    public void listsReorderedSavedAndDeleted() throws Exception {
        for (String name : new String[]{"A", "B", "C"}) {
            repository.createSongList(name);
        }
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        main.mPager.setCurrentItem(1, false);
        LocalMusicFragment tab = main.localMusicFragment;

        LLocalSonglistManagerActivity manager = openManager(main, tab);
        // Dragging A below B and tapping the top bar's right text saves the order B, A, C. The tab
        // then shows A at item 2, after the create tile and B.
        SongListDetailsTest.dragFirstBelowSecond(manager.mRecView, R.id.o5);
        manager.topBar.mTvRight.performClick();
        AppHost.idle();
        assertTrue(manager.isFinishing());
        assertEquals(List.of("B", "A", "C"), names());
        assertEquals("A", tab.localSonglistAdapter.getItem(2).getName());

        manager = openManager(main, tab);
        // Row 1 now holds A. Its fi view followed by the aay view deletes it, leaving B and C and
        // three tab items once the create tile is counted.
        manager.mRecView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fi).performClick();
        manager.findViewById(R.id.aay).performClick();
        AppHost.idle();
        assertTrue(manager.isFinishing());
        assertEquals(List.of("B", "C"), names());
        assertEquals(3, tab.localSonglistAdapter.getData().size());
    }

    @Test
    public void collectedListsShowAtOnceAndTheirManagerHoldsOnlyThem() throws Exception {
        repository.createSongList("Mine");
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        main.mPager.setCurrentItem(1, false);
        LocalMusicFragment tab = main.localMusicFragment;
        // A bare online list, l3, is toggled three times with px: collected, removed, then
        // collected again. The tab's songlistAdapter follows each write asynchronously, which is
        // why each click waits on it.
        SongListEntity remote = new SongListEntity();
        remote.setId("l3");
        remote.setName("List l3");
        DetailsSonglistActivity details = AppHost.launch(DetailsSonglistActivity.class,
                new Intent().putExtra("INTENT_KEY", 2).putExtra("INTENT_KEY2", remote));
        details.findViewById(R.id.px).performClick();
        AppHost.idleUntil(() -> tab.songlistAdapter.getData().size() == 1);
        assertEquals("l3", tab.songlistAdapter.getItem(0).getId());
        details.findViewById(R.id.px).performClick();
        AppHost.idleUntil(() -> tab.songlistAdapter.getData().isEmpty());
        assertTrue(tab.songlistAdapter.getData().isEmpty());
        details.findViewById(R.id.px).performClick();
        AppHost.idleUntil(() -> tab.songlistAdapter.getData().size() == 1);

        // The nv view opens the manager for collected lists, which holds only l3 and not the user
        // list Mine. Deleting l3 there empties the tab's collected adapter and leaves Mine in
        // place.
        tab.getView().findViewById(R.id.nv).performClick();
        AppHost.idle();
        LLocalSonglistManagerActivity manager = (LLocalSonglistManagerActivity) AppHost.follow(main);
        assertEquals("l3", manager.adapter.getItem(0).getId());
        assertEquals(1, manager.adapter.getData().size());
        manager.mRecView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fi).performClick();
        manager.findViewById(R.id.aay).performClick();
        AppHost.idle();
        assertTrue(tab.songlistAdapter.getData().isEmpty());
        assertEquals(List.of("Mine"), names());
    }

    /** The tab's song list menu, then its "manage" row. */
    static LLocalSonglistManagerActivity openManager(MainActivity main, LocalMusicFragment tab) throws Exception {
        // The tab's oh view opens songlistManagerPopup, whose q5 row starts the manager. follow is
        // given MainActivity because the popup belongs to its tab.
        tab.getView().findViewById(R.id.oh).performClick();
        AppHost.idle();
        tab.songlistManagerPopup.getPopupView().findViewById(R.id.q5).performClick();
        AppHost.idleFor(300);
        return (LLocalSonglistManagerActivity) AppHost.follow(main);
    }
}
