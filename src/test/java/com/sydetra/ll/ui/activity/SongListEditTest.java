/*
 * Creates and renames user song lists through CreateSonglistActivity, on a screen fixed by @Config
 * at 360 × 640 dp xhdpi, with the music services started before each test. Each test enters a name
 * via save and then checks several things: the toast or whether the screen finishes, what
 * MusicRepository.getSongLists returns, and the list or header that opened the screen.
 */
package com.sydetra.ll.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowToast;

/** Creating and renaming the user's song lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SongListEditTest {
    MusicRepository repository;

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    @Before
    public void start() throws Exception {
        AppHost.startServices();
        // Taken from the app component in @Before, after the services start, so that each test
        // reads the repository of its own application instance.
        repository = ((App) AppHost.app()).getAppComponent().getMusicRepository();
    }

    /**
     * Enters the name and taps the top bar's right text, which saves. Idling then runs the save
     * and any toast it posts.
     */
    static void save(CreateSonglistActivity screen, String name) {
        screen.mEtView.setText(name);
        screen.topBar.mTvRight.performClick();
        AppHost.idle();
    }

    @Test
    public void emptyNameIsRefusedWithItsPrompt() {
        CreateSonglistActivity create = AppHost.launch(CreateSonglistActivity.class, new Intent());
        save(create, "");
        assertEquals(create.getString(R.string.input_songlist_name), ShadowToast.getTextOfLatestToast());
        // An empty name leaves the screen open and creates no list.
        assertFalse(create.isFinishing());
        assertTrue(repository.getSongLists().isEmpty());
    }

    @Test
    public void createdListShowsOnMyMusic() throws Exception {
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        main.mPager.setCurrentItem(1, false);
        LocalMusicFragment tab = main.localMusicFragment;
        // The grid's first tile is "create a song list".
        tab.mRecLocalSonglist.findViewHolderForAdapterPosition(0).itemView.performClick();
        CreateSonglistActivity create = (CreateSonglistActivity) AppHost.follow(main);
        save(create, "Road trip");

        assertTrue(create.isFinishing());
        assertEquals("Road trip", repository.getSongLists().get(0).getName());
        // Tile 0 of the grid is the create tile, so the new list appears as item 1.
        assertEquals("Road trip", tab.localSonglistAdapter.getItem(1).getName());
    }

    @Test
    public void listRenamedFromItsDetails() throws Exception {
        SongListEntity list = repository.createSongList("Old name");
        DetailsSonglistActivity details = AppHost.launch(DetailsSonglistActivity.class,
                new Intent(AppHost.app(), DetailsSonglistActivity.class).putExtra("INTENT_KEY", 0).putExtra("INTENT_KEY2", list));
        // The q0 click opens the same create screen, prefilled with the current name. Saving
        // renames the stored list and updates the details header without reopening it.
        details.findViewById(R.id.q0).performClick();
        CreateSonglistActivity rename = (CreateSonglistActivity) AppHost.follow(details);
        assertEquals("Old name", rename.mEtView.getText().toString());
        save(rename, "New name");

        assertTrue(rename.isFinishing());
        assertEquals("New name", repository.getSongLists().get(0).getName());
        assertEquals("New name", details.mSonglistName.getText().toString());
    }
}
