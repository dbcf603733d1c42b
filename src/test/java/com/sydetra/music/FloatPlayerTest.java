/*
 * Exercises FloatPlayerManager, which plays online songs when the server's mediaType is 1. Before
 * each test, MainActivity opens, the second free song is tapped, and setup waits until the float
 * view is attached and playing. The tests walk the player's view states: 0 panel, 1 small window,
 * 2 expanded, 3 landscape and 4 dimmed full screen, as the assert messages name them. They also
 * cover its buttons and queue, checking the IMusicService's current song, playlist and play state
 * against the player's.
 */
package com.sydetra.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.MusicEntity;
import com.sydetra.ll.AppHost;
import com.sydetra.ll.state.DownLoadS;
import com.sydetra.ll.ui.activity.MainActivity;
import com.sydetra.ll.ui.uiview.PlayerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** With the server's config not in simple mode, online songs play in the floating video player. */
@RunWith(RobolectricTestRunner.class)
public class FloatPlayerTest {
    /**
     * Set again by playSecondFreeSong before each test.
     */
    private MainActivity main;
    private IMusicService service;
    private FloatPlayerManager player;
    private List<MusicEntity> songs;

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
        // The app asks for its config as it is created, before @Before runs, so the mode is set here.
        AppHost.server.mediaType = 1;
    }

    @Before
    public void playSecondFreeSong() throws Exception {
        main = AppHost.openMain();
        service = main.musicService;
        player = AccountManager.getInstance().getMusicPlayer();
        main.faxianFragment.mRvFreeMusic.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The window attach and the start of playback both need the looper to run, so setup idles
        // until both hold.
        AppHost.idleUntil(() -> player.floatView.isAttachedToWindow() && player.isPlaying());
        // Index 1 is the song now playing. The tests use indices up to 5, so the free list must
        // hold at least six songs.
        songs = main.faxianFragment.freeAdapter.getData();
    }

    @AfterClass
    public static void simpleModeAgain() {
        // Puts mediaType back to 4 after the class, because the server object is shared through
        // AppHost with later test classes.
        AppHost.server.mediaType = 4;
    }

    @Test
    public void onlineSongPlaysInThePanelTheWindowAndExpanded() throws Exception {
        assertEquals(songs.get(1).getId(), service.getCurrentMusic().getId());
        assertTrue(player.floatView.isAttachedToWindow());
        assertEquals("the panel over the player bar", 0, player.viewState);
        assertEquals(songs.get(1).getTitle(), player.titleText.getText().toString());
        assertTrue(player.isPlaying() && service.isPlaying());
        AppHost.idleFor(2000);
        PlayerView bar = (PlayerView) main.playerView;
        // A progressX past paddingLeft means the bar's seek has left its start after two seconds
        // of video play.
        assertTrue("the video's progress reaches the player bar", bar.seekbar.progressX > bar.seekbar.paddingLeft);

        // Leaving the activity shrinks the player to state 1, with the window at floatWidth.
        // Returning to it brings back state 0.
        AppHost.leave(main);
        assertEquals("a small window over other apps", 1, player.viewState);
        assertEquals(player.floatWidth, player.fullLayoutParams.width);
        assertTrue(player.isPlaying());
        player.dragHandle.performClick();
        assertEquals("expanded", 2, player.viewState);
        assertEquals(View.VISIBLE, player.bottomControls.getVisibility());
        player.shrinkButton.performClick();
        assertEquals(1, player.viewState);
        AppHost.returnTo(main);
        assertEquals(0, player.viewState);
    }

    @Test
    public void floatingPlayerButtonsAndQueue() throws Exception {
        player.dragHandle.performClick();
        List<Long> firstProgress = new ArrayList<>();
        // The callback clears its list on each song change and records each progress position.
        // After the next click, the list's first entry is the new song's first report, which must
        // be under 1000 ms.
        service.registerCallback(new PlaybackCallback.Stub() {
            @Override public void onPlayStateChanged(boolean playing) {}
            @Override public void onMusicChanged(MusicEntity music) { firstProgress.clear(); }
            @Override public void onProgress(long position, long buffered, long duration) { firstProgress.add(position); }
            @Override public void onPlayModeChanged(int mode) {}
            @Override public void onPositionChanged(long position) {}
        });
        AppHost.idleFor(3000);
        player.nextButton.performClick();
        AppHost.idleFor(500);
        assertEquals(songs.get(2).getId(), service.getCurrentMusic().getId());
        assertEquals(songs.get(2).getTitle(), player.titleText.getText().toString());
        assertTrue("the new video reports from its start", firstProgress.get(0) < 1000);
        player.prevButton.performClick();
        assertEquals(songs.get(1).getId(), service.getCurrentMusic().getId());
        // Two clicks pause and then resume; the player and the service must agree in both states.
        player.playButton.performClick();
        assertFalse(player.isPlaying() || service.isPlaying());
        player.playButton.performClick();
        AppHost.idle();
        assertTrue(player.isPlaying() && service.isPlaying());
        player.playModeIcon.performClick();
        assertEquals(1, service.getPlayMode());

        AppHost.idle();
        player.playlistView.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("a queue row plays", songs.get(3).getId(), service.getCurrentMusic().getId());
        AppHost.idle();
        // Removing queue row 4 shrinks the playlist by one, so index 4 now holds songs.get(5). The
        // current song stays songs.get(3).
        player.playlistView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.queue_remove).performClick();
        assertEquals(songs.size() - 1, service.getPlaylist().size());
        assertEquals(songs.get(5).getId(), service.getPlaylist().get(4).getId());
        assertEquals(songs.size() - 1, player.playlistView.getAdapter().getItemCount());
        player.downloadButton.performClick();
        // The download button starts DownLoadS, so the most recently started service is checked.
        // It must carry the current song, songs.get(3), as its INTENT_KEY extra.
        List<Intent> started = shadowOf(AppHost.app()).getAllStartedServices();
        Intent download = started.get(started.size() - 1);
        assertEquals(DownLoadS.class.getName(), download.getComponent().getClassName());
        assertEquals(songs.get(3).getId(), ((MusicEntity) download.getParcelableExtra("INTENT_KEY")).getId());
        player.nextButton.performClick();
        AppHost.idle();
        assertEquals("the next song has a video", View.VISIBLE, player.mvButton.getVisibility());
        player.favoriteButton.performClick();
        AppHost.idle();
        assertEquals("the favourite check leaves the video button", View.VISIBLE, player.mvButton.getVisibility());
    }

    @Test
    public void fullScreenDimmedAndLandscape() throws Exception {
        player.dragHandle.performClick();
        player.fullscreenButton.performClick();
        // The dimmed full screen sets the window's screenBrightness to 0.01. The pause and expand
        // buttons then lead back to state 2 with the full controls gone.
        assertEquals("dimmed full screen", 4, player.viewState);
        assertEquals(View.VISIBLE, player.fullControls.getVisibility());
        assertEquals(0.01f, player.fullLayoutParams.screenBrightness, 0.001f);
        player.pauseButton.performClick();
        assertFalse(player.isPlaying() || service.isPlaying());
        player.expandButton.performClick();
        assertEquals(2, player.viewState);
        assertEquals(View.GONE, player.fullControls.getVisibility());

        ((YouTubePlayerControls) player.playerUi).shareButton.performClick();
        // The share button swaps the window's sizes: its width becomes screenHeight and its height
        // screenWidth. A second click returns to state 2 at screenWidth.
        assertEquals("landscape full screen", 3, player.viewState);
        assertEquals(player.screenHeight, player.fullLayoutParams.width);
        assertEquals(player.screenWidth, player.fullLayoutParams.height);
        ((YouTubePlayerControls) player.playerUi).shareButton.performClick();
        assertEquals(2, player.viewState);
        assertEquals(player.screenWidth, player.fullLayoutParams.width);
    }
}
