// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging, a push
// service that can't run here). A push message given to deliver() (in place of one sent by the
// server) goes to the app's FirebaseMessagingService, found by its MESSAGING_EVENT action in the
// manifest, as Firebase hands it over: the service is created, gets the message and is
// destroyed. The token comes from FirebaseInstanceId; refreshToken() replaces it and tells the
// service, as Firebase does when a token changes.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.List;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Hands the message to the app's messaging service, on the calling thread.
     *
     * @throws IllegalStateException when the app declares no messaging service
     */
    public void deliver(Context context, RemoteMessage message) {
        FirebaseMessagingService service = createService(context);
        try {
            service.onMessageReceived(message);
        } finally {
            service.onDestroy();
        }
    }

    /**
     * Issues a new token (a new instance id) and hands it to the app's messaging service.
     */
    public void refreshToken(Context context) {
        FirebaseInstanceId.getInstance().deleteInstanceId();
        FirebaseMessagingService service = createService(context);
        try {
            // The service gets the bare instance id here, not a token from getToken; the real
            // service is given the registration token.
            service.onNewToken(FirebaseInstanceId.getInstance().getId());
        } finally {
            service.onDestroy();
        }
    }

    private static FirebaseMessagingService createService(Context context) {
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentServices(intent, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no service for " + FirebaseMessagingService.ACTION_MESSAGING_EVENT);
        }
        try {
            FirebaseMessagingService service = Class.forName(found.get(0).serviceInfo.name)
                    .asSubclass(FirebaseMessagingService.class).getDeclaredConstructor().newInstance();
            service.attach(context.getApplicationContext());
            service.onCreate();
            return service;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
