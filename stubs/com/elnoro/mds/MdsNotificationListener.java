// Stand-in for the device SDK's (MDS) listener of a subscription's notifications.
package com.elnoro.mds;

public interface MdsNotificationListener {

    void onNotification(String data);

    void onError(MdsException error);
}
