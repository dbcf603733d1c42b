package com.sydetra.music;

import android.content.Intent;
import android.graphics.BitmapFactory;

import com.library.musicplay.R;
import com.sydetra.ll.ui.activity.MainActivity;

/**
 * The playback service the app starts and its screens bind. It creates the floating player the
 * service hands online songs to, and opens the app from the notification.
 */
public class PlayerService extends SongUrlHost {

    @Override
    public void onCreate() {
        // MusicPlaybackService.onCreate gives the floating player its callback, so the player is
        // made first. It lives as long as the app; a service started again reuses it.
        AccountManager app = AccountManager.getInstance();
        if (app.musicPlayer == null) {
            app.musicPlayer = new FloatMusicPlayer(app);
        }
        super.onCreate();
    }

    /** The notification (and its buttons while nothing is queued) open the main screen. */
    @Override
    public void initForeground() {
        if (contentIntent == null) {
            contentIntent = new Intent(this, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
    }

    @Override
    public void onNotificationAction() {
        initForeground();
        startActivity(contentIntent);
    }

    /** With the queue emptied the cover goes back to the default one. */
    @Override
    public void onPlaylistCleared() {
        albumArt = BitmapFactory.decodeResource(getResources(), R.mipmap.default_cover);
    }

    /** The web-page source is tried first when the "url_type_h5" switch is on. */
    @Override
    public boolean isH5Mode() {
        return Analytics.isEnabled("url_type_h5");
    }
}
