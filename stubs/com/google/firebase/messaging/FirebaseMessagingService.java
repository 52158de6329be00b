// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging, a push
// service that can't run here): the base of the app's service (declared with the action
// com.google.firebase.MESSAGING_EVENT) that gets the push messages; FirebaseMessaging hands it a
// message given to it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Gives the service created by FirebaseMessaging its context, as the system does before
     * onCreate.
     */
    void attach(Context context) {
        attachBaseContext(context);
    }
}
