// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging): a push service that cannot be had here.
// A plain Service: nothing pushes to it here; a test hands a RemoteMessage to onMessageReceived, or a
// token to onNewToken, of the app's subclass itself.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }
}
