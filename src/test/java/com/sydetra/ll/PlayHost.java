package com.sydetra.ll;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.library.musicplay.greendao.MusicEntity;
import com.sydetra.music.IMusicService;
import com.sydetra.music.SpUtils;

import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** A queue playing in the real player service, and touches, for the tests of the player screens. */
public final class PlayHost {
    /** Songs s1..sn, with the audio and cover addresses of the stand-in server's first n songs. */
    public static List<MusicEntity> songs(int n) {
        List<MusicEntity> songs = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            MusicEntity song = new MusicEntity();
            String served = String.format(Locale.ROOT, "song%07d", i);
            song.setId("s" + i);
            song.setTitle("Song " + i);
            song.setAuthor("Singer " + i);
            song.setPic(AppHost.server.baseUrl() + "img/song/" + served + ".png");
            song.setUrl(AppHost.server.baseUrl() + "audio/" + served + ".wav");
            songs.add(song);
        }
        return songs;
    }

    /**
     * Starts the services and plays songs s1..sn, each on repeat (play mode 1), so the song stays
     * while the clock moves. Plays of a non-member need the overlay permission, a device setting
     * granted here.
     */
    public static IMusicService play(int n) throws Exception {
        SpUtils.putInt(AppHost.app(), "PLAY_MODE", 1);
        IMusicService service = AppHost.startServices().binder;
        ShadowSettings.setCanDrawOverlays(true);
        service.setPlaylistAndPlay(songs(n), 0);
        AppHost.idle();
        return service;
    }

    /** Sends one touch event at (x, y) of the view. */
    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Drags from (x0, y0) to (x1, y1) of the view in a few moves, releasing when asked. */
    public static void drag(View view, float x0, float y0, float x1, float y1, boolean release) {
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 1; i <= 5; i++) {
            touch(view, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5);
            AppHost.idleFor(16);
        }
        if (release) {
            touch(view, MotionEvent.ACTION_UP, x1, y1);
        }
    }
}
