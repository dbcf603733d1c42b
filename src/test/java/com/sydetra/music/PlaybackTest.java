/*
 * These tests cover the playback service as the main screen binds it, with songs fetched from the
 * shared test server. Each test opens MainActivity and works through the free-song list, the mini
 * player bar or IMusicService calls, then checks the current song, playlist, playing state and
 * positions. tapFreeSong returns the adapter's data after the tap, so list indices line up with
 * rows and playlist order, and nextSong waits for the track to change by itself. Robolectric
 * shadows deny the overlay permission or the service binding, and reflection reaches the outer
 * service object.
 */
package com.sydetra.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.MusicEntity;
import com.sydetra.ll.AppHost;
import com.sydetra.ll.ui.activity.APlayActivity;
import com.sydetra.ll.ui.activity.MainActivity;
import com.sydetra.ll.ui.uiview.PlayerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The playback service as the main screen binds it: songs from the server play in its own player. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    private MainActivity main;
    private IMusicService service;

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    @Before
    public void openApp() throws Exception {
        // The service is taken from the activity after openMain, so it is the one this screen is
        // bound to.
        main = AppHost.openMain();
        service = main.musicService;
    }

    /** Taps the free-song row at the position. */
    private List<MusicEntity> tapFreeSong(int position) throws Exception {
        RecyclerView list = main.faxianFragment.mRvFreeMusic;
        // RecyclerView gives null for a row that is not laid out, so only the rows on screen (0 to
        // 4 here) can be tapped.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppHost.idle();
        return main.faxianFragment.freeAdapter.getData();
    }

    @Test
    public void tappingASongPlaysItWithItsList() throws Exception {
        List<MusicEntity> songs = tapFreeSong(1);
        assertEquals(songs.get(1).getTitle(), service.getCurrentMusic().getTitle());
        // The whole list becomes the playlist, not just the tapped song.
        assertEquals(songs.size(), service.getPlaylist().size());
        assertTrue(service.isPlaying());
        // the first song is a video: its address comes from the server before it plays
        tapFreeSong(0);
        assertEquals(songs.get(0).getId(), service.getCurrentMusic().getId());
        assertTrue(service.isPlaying());
        // A duration above zero shows that the address fetched for the video was loaded.
        assertTrue(service.getDuration() > 0);
    }

    @Test
    public void withoutTheOverlayPermissionATapAsksForIt() throws Exception {
        // With the overlay check failing, the tap opens the permission settings instead of
        // playing, so no song becomes current.
        ShadowSettings.setCanDrawOverlays(false);
        tapFreeSong(1);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(main).getNextStartedActivity().getAction());
        assertNull(service.getCurrentMusic());
    }

    @Test
    public void miniBarShowsTheSongAndOpensThePlayer() throws Exception {
        // No bar before a song is loaded.
        assertEquals(View.GONE, main.playerView.getVisibility());
        List<MusicEntity> songs = tapFreeSong(1);
        AppHost.idleFor(1000);
        PlayerView bar = (PlayerView) main.playerView;
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(songs.get(1).getTitle(), bar.titleText.getText().toString());
        // After a second of play the bar's progress point must have moved right of its left
        // padding.
        assertTrue(bar.seekbar.progressX > bar.seekbar.paddingLeft);
        bar.findViewById(R.id.q9).performClick();
        Activity player = AppHost.follow(main);
        assertTrue(player instanceof APlayActivity);
    }

    @Test
    public void barButtonsBeforeTheServiceConnects() throws Exception {
        // Binding to PlayerService now fails, so the new activity never gets a service connection.
        shadowOf(AppHost.app()).declareComponentUnbindable(new ComponentName(AppHost.app(), PlayerService.class));
        MainActivity early = AppHost.launch(MainActivity.class, new Intent());
        // The next and play/pause buttons are tapped while that activity has no service.
        early.playerView.findViewById(R.id.om).performClick();
        early.playerView.findViewById(R.id.os).performClick();
        AppHost.idle();
        // Checks the service bound in setup, which no tap on the unbound screen may give a song.
        assertNull(service.getCurrentMusic());
    }

    @Test
    public void nextPreviousPauseAndSeek() throws Exception {
        List<MusicEntity> songs = tapFreeSong(1);
        PlayerView bar = (PlayerView) main.playerView;
        // The om button plays the next song, index 1 to 2.
        bar.findViewById(R.id.om).performClick();
        AppHost.idle();
        assertEquals(songs.get(2).getId(), service.getCurrentMusic().getId());
        service.playPrevious();
        AppHost.idle();
        assertEquals(songs.get(1).getId(), service.getCurrentMusic().getId());
        // The os button toggles play and pause: here it pauses, and again later it resumes.
        bar.findViewById(R.id.os).performClick();
        AppHost.idle();
        assertFalse(service.isPlaying());
        long at = service.getCurrentPosition();
        AppHost.idleFor(1000);
        // Paused, the position stays where it was after a further second.
        assertEquals(at, service.getCurrentPosition());
        service.seekTo(1000);
        // A seek takes effect at once even while paused; positions are in milliseconds.
        assertEquals(1000, service.getCurrentPosition());
        bar.findViewById(R.id.os).performClick();
        AppHost.idleFor(300);
        assertTrue(service.isPlaying());
        assertEquals(songs.get(1).getId(), service.getCurrentMusic().getId());
        // Resumed from the seek point, so 1000 + 300 idled ms gives at least 1300.
        assertTrue(service.getCurrentPosition() >= 1300);
    }

    /** Lets the song play on until another one is current (animations move the clock on as well). */
    private String nextSong() throws Exception {
        String id = service.getCurrentMusic().getId();
        // At most 50 × 200 ms = 10 s of clock; stops early once the id changes, else the unchanged
        // id goes back and the caller's assertion fails.
        for (int i = 0; i < 50 && id.equals(service.getCurrentMusic().getId()); i++) {
            AppHost.idleFor(200);
        }
        return service.getCurrentMusic().getId();
    }

    @Test
    public void playModesListSingleAndShuffle() throws Exception {
        List<MusicEntity> songs = tapFreeSong(1);
        assertEquals("list: the next song follows", songs.get(2).getId(), nextSong());
        // switchPlayMode returns the new mode: list, then 1 for single, then 2 for shuffle in this
        // test.
        assertEquals(1, service.switchPlayMode());
        // Song durations are seconds; idling the whole song plus 100 ms passes its end, yet single
        // mode keeps it current and restarts it.
        AppHost.idleFor(songs.get(2).getDuration() * 1000L + 100);
        assertEquals("single: the song starts over", songs.get(2).getId(), service.getCurrentMusic().getId());
        assertTrue(service.isPlaying());
        assertTrue(service.getCurrentPosition() < service.getDuration());
        // A song queued while in single mode must play next instead of the repeat.
        service.addToPlaylist(songs.get(4), false);
        assertEquals("single: a song queued meanwhile plays next", songs.get(4).getId(), nextSong());
        assertEquals(2, service.switchPlayMode());
        // Five shuffled steps, each of which must land on a song other than the one before.
        for (int i = 0; i < 5; i++) {
            String before = service.getCurrentMusic().getId();
            service.playNext();
            AppHost.idle();
            assertNotEquals("shuffle: another song", before, service.getCurrentMusic().getId());
        }
    }

    @Test
    public void aListOfMissingLocalSongsPlaysNothing() throws Exception {
        MusicEntity gone = new MusicEntity();
        gone.setId("gone");
        gone.setIsLocalMusic(true);
        gone.setUrl("/sdcard/Music/gone.mp3");
        // The only song is a local file that does not exist.
        service.setPlaylistAndPlay(List.of(gone), 0);
        AppHost.idle();
        assertFalse(service.isPlaying());
    }

    @Test
    public void theDestroyedServiceStopsItsPlayer() throws Exception {
        tapFreeSong(1);
        // Reads the MusicPlaybackService object that encloses the binder through its
        // outer-instance field this$0.
        MusicPlaybackService player = ReflectionHelpers.getField(service, "this$0");
        // onDestroy is called directly, not through the service lifecycle.
        player.onDestroy();
        AppHost.idleFor(1000);
        assertFalse(service.isPlaying());
    }

    @Test
    public void queuePlayNextRemoveAndMove() throws Exception {
        List<MusicEntity> songs = tapFreeSong(1);
        RecyclerView list = main.faxianFragment.mRvFreeMusic;
        // The o5 button of row 4 opens the song's action sheet; its play-next row then moves song
        // 4 after the current one.
        list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.o5).performClick();
        main.faxianFragment.editPopup.mNextPlay.performClick();
        AppHost.idle();
        List<MusicEntity> queue = service.getPlaylist();
        assertEquals(songs.get(4).getId(), queue.get(2).getId());
        // The size is unchanged because song 4 was already in the playlist and has moved, not been
        // added twice.
        assertEquals(songs.size(), queue.size());
        service.playNext();
        AppHost.idle();
        assertEquals("the song put next plays next", songs.get(4).getId(), service.getCurrentMusic().getId());
        // Queue [0,1,4,2,3,…] with 4 current; removing it gives [0,1,2,3,…] and song 2 takes its
        // place as current.
        service.removeFromPlaylist(songs.get(4));
        AppHost.idle();
        assertEquals(songs.size() - 1, service.getPlaylist().size());
        assertEquals("removing the current song plays the one after it", songs.get(2).getId(), service.getCurrentMusic().getId());
        // Moving index 0 to 3 gives [1,2,3,0,…]; current song 2 is at index 1, so previous plays
        // song 1.
        service.movePlaylistItem(0, 3);
        assertEquals(songs.get(0).getId(), service.getPlaylist().get(3).getId());
        service.playPrevious();
        AppHost.idle();
        assertEquals(songs.get(1).getId(), service.getCurrentMusic().getId());
    }
}
