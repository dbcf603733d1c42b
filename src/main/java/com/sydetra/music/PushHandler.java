/*
 * Builds and posts one notification per push message. The message's data decides where a tap
 * leads, and the notification part gives the title and text. The notification id given doubles as
 * the PendingIntent's request code.
 */
package com.sydetra.music;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.free.music.player.musicfm.jp.music.R;
import com.google.firebase.messaging.RemoteMessage;
import com.sydetra.ll.ui.activity.FirebaseSonglistDetailsActivity;
import com.sydetra.ll.ui.activity.MainActivity;

import java.util.Map;

/**
 * Posts the notification of a push message. A message whose data names a song list ("id", "name",
 * "pic") opens that list (FirebaseSonglistDetailsActivity loads it from the server) when tapped;
 * any other opens the main screen.
 */
public final class PushHandler {
    public static final String CHANNEL_ID = "push";

    private PushHandler() {
    }

    public static void handleNotification(Context context, int notificationId, RemoteMessage message) {
        Map<String, String> data = message.getData();
        String id = data.get("id");
        Intent intent;
        // A missing or empty id opens the main screen, and the name and pic keys are then not put
        // on the intent.
        if (TextUtils.isEmpty(id)) {
            intent = new Intent(context, MainActivity.class);
        } else {
            intent = new Intent(context, FirebaseSonglistDetailsActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("name", data.get("name"));
            intent.putExtra("pic", data.get("pic"));
        }
        // NEW_TASK lets the activity start from a non-activity context; CLEAR_TOP drops screens
        // above an existing copy of the target.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Using notificationId as the request code keeps each notification's intent separate.
        // UPDATE_CURRENT replaces the extras when an id is reused, and IMMUTABLE is passed only
        // from API 23, where it exists.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));

        // Channels exist from API 26; creating one that already exists keeps the importance the
        // user set.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.push_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        RemoteMessage.Notification notification = message.getNotification();
        String title = notification != null && notification.getTitle() != null
                ? notification.getTitle() : context.getString(R.string.app_name);
        // The body falls back to the data's name, which may be absent, leaving no text.
        String body = notification != null && notification.getBody() != null ? notification.getBody() : data.get("name");
        // Posting with an id already shown replaces that notification; auto-cancel removes it when
        // tapped.
        NotificationManagerCompat.from(context).notify(notificationId, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.push_icon)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build());
    }
}
