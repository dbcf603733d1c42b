/*
 * These tests drive playback from outside the screens under Robolectric. Each test opens the main
 * screen against a test server that starts once per class and taps the second free song. It then
 * acts through the posted notification's actions, a headset media-button broadcast, the app's
 * audio-focus listener or the sleep timer screen. The bound IMusicService and the timer's
 * preference keys show the result, read only after AppHost.idle or idleFor has run the work posted
 * by each action.
 */
package com.sydetra.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.view.KeyEvent;

import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.MusicEntity;
import com.sydetra.ll.AppHost;
import com.sydetra.ll.ui.activity.MainActivity;
import com.sydetra.ll.ui.activity.OffActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** What acts on playback from outside the screens: the notification, the headset, other apps, the sleep timer. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackInterruptionTest {
    private MainActivity main;
    private IMusicService service;
    private List<MusicEntity> songs;

    /**
     * Static, so the server starts once for every test in the class.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    @Before
    public void playSecondFreeSong() throws Exception {
        main = AppHost.openMain();
        service = main.musicService;
        // Position 1 is the second row, so the tests below expect songs.get(1) to be current at
        // their start.
        main.faxianFragment.mRvFreeMusic.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppHost.idle();
        // Read after the tap, so the list indices match the rows and the playlist built from them.
        songs = main.faxianFragment.freeAdapter.getData();
    }

    @Test
    public void notificationButtonsAndHeadsetActOnThePlayer() throws Exception {
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow gives back the notification posted under id 1, the one the player keeps
        // updating.
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals(songs.get(1).getTitle(), notification.extras.getString(Notification.EXTRA_TITLE));
        // Action 2 moves to the next song, index 1 to 2; action 0 below moves back and action 1
        // pauses.
        notification.actions[2].actionIntent.send();
        AppHost.idle();
        assertEquals(songs.get(2).getId(), service.getCurrentMusic().getId());
        // Fetched again because the song changed; the next two sends use the actions of this newer
        // notification.
        notification = shadowOf(manager).getNotification(1);
        notification.actions[0].actionIntent.send();
        AppHost.idle();
        assertEquals(songs.get(1).getId(), service.getCurrentMusic().getId());
        notification.actions[1].actionIntent.send();
        AppHost.idle();
        assertFalse(service.isPlaying());
        // A headset-hook key-up sent as a media-button broadcast must resume the paused song.
        main.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK)));
        AppHost.idle();
        assertTrue(service.isPlaying());
    }

    @Test
    public void losingAudioFocusPauses() throws Exception {
        AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        // Calls the listener the app passed with its last focus request, as the system does when
        // another app takes focus for good.
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        AppHost.idle();
        assertFalse(service.isPlaying());
    }

    @Test
    public void sleepTimerEndStopsPlayback() throws Exception {
        main.mineFragment.getView().findViewById(R.id.gj).performClick();
        OffActivity timer = (OffActivity) AppHost.follow(main);
        // The row that stores timer type 1 is the five-minute timer that the later comment counts
        // down.
        timer.findViewById(R.id.l8).performClick();
        assertEquals(1, SpUtils.getInt(timer, "TIMEING_TYPE", 0));
        AppHost.idleFor(1000);
        // The seek position is taken as the seconds left on the timer: after one second it must be
        // under 5 * 60 = 300.
        assertTrue(service.getSeekPosition() < 5 * 60);
        assertEquals(View.VISIBLE, timer.mTime.getVisibility());
        // the five minutes run out: the last two seconds
        assertTrue(service.isPlaying());
        // Leaves two seconds on the timer, so idling 2000 ms lets it run out and stop the player.
        timer.musicService.setSeekPosition(2);
        AppHost.idleFor(2000);
        assertFalse(service.isPlaying());
        // Default 1, so this passes only if the timer's end wrote 0 back.
        assertEquals(0, SpUtils.getInt(timer, "TIMEING_TYPE", 1));
    }

    @Test
    public void sleepTimerSetToTheSongsEndStopsWhenTheSongChanges() throws Exception {
        // Timer mode that stops at the end of the current song instead of after a count.
        SpUtils.put(main, "TIMEING_TYPE_END", true);
        service.seekTo(0);
        service.setSeekPosition(1);
        AppHost.idleFor(1000);
        assertTrue(service.isPlaying());
        assertEquals(songs.get(1).getId(), service.getCurrentMusic().getId());
        // Song durations are in seconds here, so this idles through the whole song; the next song
        // becomes current but must not play.
        AppHost.idleFor(songs.get(1).getDuration() * 1000L);
        assertFalse(service.isPlaying());
        assertEquals(songs.get(2).getId(), service.getCurrentMusic().getId());
    }
}
