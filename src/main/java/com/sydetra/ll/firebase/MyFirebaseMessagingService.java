package com.sydetra.ll.firebase;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sydetra.music.PushHandler;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e("push", "======From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.e("push", "======Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // Any exception from the handler is caught and logged, so the notification body is
            // still logged afterwards.
            try {
                PushHandler.handleNotification(this, 1, remoteMessage);
            } catch (Exception e) {
                Log.e("push", "======Notification not handled", e);
            }
            Log.e("push", "======Message Notification Body: " + remoteMessage.getNotification().getBody());

        }
    }
}
