/*
 * Robolectric tests of BatchManagerActivity over a three-song play queue, s1, s2 and s3, which
 * start sets on the bound music service before each test. The batch helper launches the screen
 * with a mode in INTENT_KEY, checks the given rows and presses the action view. Mode 0 leads to
 * the song-list picker, which adds the checked songs to a list; mode 1 deletes them from the
 * queue. findViewHolderForAdapterPosition only finds rows that are laid out, so the fixed screen
 * size must leave room for every row the helper taps.
 */
package com.sydetra.ll.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.sydetra.ll.AppHost;
import com.sydetra.ll.state.App;
import com.sydetra.music.IMusicService;
import com.sydetra.music.MusicRepository;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The batch screen over the play queue (opened from the queue popup): adding and deleting songs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BatchScreenTest {
    /**
     * The app component's repository, read back to see what a song list holds.
     */
    MusicRepository repository;
    /**
     * Client-side interface to the music service, used to set and read the play queue.
     */
    IMusicService queue;

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    @Before
    public void start() throws Exception {
        // The binder from onBind is wrapped with Stub.asInterface, so the test calls the service
        // as a client would.
        queue = IMusicService.Stub.asInterface(AppHost.startServices().onBind(new Intent()));
        repository = ((App) AppHost.app()).getAppComponent().getMusicRepository();
        List<MusicEntity> songs = new ArrayList<>();
        for (String id : new String[]{"s1", "s2", "s3"}) {
            songs.add(AppHost.song(id));
        }
        // Starting at index 0 leaves the queue as s1, s2, s3 in that order.
        queue.setPlaylistAndPlay(songs, 0);
        AppHost.idle();
    }

    /** The batch screen as the queue popup opens it, with these rows checked. */
    static BatchManagerActivity batch(int mode, int... rows) {
        BatchManagerActivity batch = AppHost.launch(BatchManagerActivity.class,
                new Intent(AppHost.app(), BatchManagerActivity.class).putExtra("INTENT_KEY", mode));
        for (int row : rows) {
            // Each row is checked by clicking its fi view, and the looper is idled after each
            // click so the checked state settles before the next one.
            batch.mRecView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.fi).performClick();
            AppHost.idle();
        }
        // q8 then acts on the checked rows according to the mode.
        batch.findViewById(R.id.q8).performClick();
        AppHost.idle();
        return batch;
    }

    @Test
    public void checkedSongsAddedToAList() throws Exception {
        // The list is created before the batch screen opens, so the picker shows it as row 0.
        SongListEntity list = repository.createSongList("Picked");
        BatchManagerActivity batch = batch(0, 0, 2);
        // follow launches the screen the batch screen started, here the song-list picker.
        LLocalSonglistManagerActivity manager = (LLocalSonglistManagerActivity) AppHost.follow(batch);
        manager.mRecView.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.idle();

        assertTrue(manager.isFinishing());
        List<MusicEntity> added = repository.fetchPlaylistById(list.get_id());
        assertEquals(2, added.size());
        // Rows 0 and 2 were checked, so the list holds s1 and s3, in queue order.
        assertEquals("s3", added.get(1).getId());
    }

    @Test
    public void checkedSongsDeletedFromTheQueue() throws Exception {
        // Mode 1 with row 1 checked deletes s2, leaving s1 and s3, and the screen finishes.
        BatchManagerActivity batch = batch(1, 1);

        assertTrue(batch.isFinishing());
        List<MusicEntity> left = queue.getPlaylist();
        assertEquals(2, left.size());
        assertEquals("s3", left.get(1).getId());
    }
}
