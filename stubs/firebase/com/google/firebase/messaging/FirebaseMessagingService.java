/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (firebase-messaging): the
 * service an app extends to receive push messages and new push tokens. Nothing pushes here; a
 * test delivers a message by calling onMessageReceived(new RemoteMessage(bundle)) itself.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
