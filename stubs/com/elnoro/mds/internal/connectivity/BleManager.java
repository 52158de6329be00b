// Stand-in for the device SDK's (MDS) BLE connectivity: it links the SDK to a sensor by its BLE
// address. The sensor here is a stand-in device (devices.Radio) that the stand-in native layer
// (com.elnoro.mds.SdsNative) serves requests from.
package com.elnoro.mds.internal.connectivity;

import android.os.Handler;
import android.os.Looper;

import com.elnoro.mds.MdsConnectionListener;
import com.elnoro.mds.MdsException;
import com.elnoro.mds.SdsNative;

public enum BleManager {
    INSTANCE;

    public void connect(final String macAddress, final MdsConnectionListener listener) {
        final String serial = SdsNative.connect(macAddress);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (serial == null) {
                listener.onError(new MdsException("Device not found: " + macAddress, 404));
                return;
            }
            listener.onConnect(macAddress);
            listener.onConnectionComplete(macAddress, serial);
        });
    }

    public void disconnect(final String macAddress) {
        SdsNative.disconnect(macAddress);
    }
}
