// Stand-in for the device SDK's (MDS) holder of a subscription's listener: it hands notifications
// and errors to the listener on the SDK's response handler.
package com.elnoro.mds.internal.operation;

import android.os.Handler;

import com.elnoro.mds.MdsException;
import com.elnoro.mds.MdsNotificationListener;

class MdsNotificationHandler {

    private final Handler handler;
    private final MdsNotificationListener listener;

    MdsNotificationHandler(Handler handler, MdsNotificationListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    void onNotification(final String data) {
        handler.post(() -> listener.onNotification(data));
    }

    void onError(final MdsException error) {
        handler.post(() -> listener.onError(error));
    }
}
