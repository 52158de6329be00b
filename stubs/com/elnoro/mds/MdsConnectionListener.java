// Stand-in for the device SDK's (MDS) listener of a device connection.
package com.elnoro.mds;

public interface MdsConnectionListener {

    /** The BLE link is up. */
    void onConnect(String macAddress);

    /** The device is ready for requests under its serial. */
    void onConnectionComplete(String macAddress, String serial);

    void onError(MdsException error);

    void onDisconnect(String macAddress);
}
