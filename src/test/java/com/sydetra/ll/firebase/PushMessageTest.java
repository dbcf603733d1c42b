package com.sydetra.ll.firebase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.sydetra.ll.AppHost;
import com.sydetra.ll.ui.activity.FirebaseSonglistDetailsActivity;
import com.sydetra.ll.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A push message as Firebase hands it to the app's messaging service, and the notification it posts. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /** Delivers a message (title and body, then data key/value pairs) and returns the notification's tap intent. */
    static Intent push(String... data) throws Exception {
        AppHost.startServices();
        Intent message = new Intent(AppHost.app(), MyFirebaseMessagingService.class)
                .putExtra("from", "sender").putExtra("gcm.n.title", "New for you").putExtra("gcm.n.body", "Listen now");
        for (int i = 0; i < data.length; i += 2) {
            message.putExtra(data[i], data[i + 1]);
        }
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("New for you", shadowOf(notification).getContentTitle().toString());
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void songListMessageOpensTheListFromServer() throws Exception {
        Intent tap = push("id", "l6", "name", "Late Night Mix", "pic", AppHost.server.baseUrl() + "img/list/l6.png");
        assertEquals(FirebaseSonglistDetailsActivity.class.getName(), tap.getComponent().getClassName());

        FirebaseSonglistDetailsActivity screen = AppHost.launch(FirebaseSonglistDetailsActivity.class, tap);
        assertEquals("Late Night Mix", screen.mSonglistName.getText().toString());
        assertEquals(10, screen.songAdapter.getData().size());
    }

    @Test
    public void messageWithoutListOpensMainScreen() throws Exception {
        Intent tap = push("campaign", "spring");
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
    }
}
