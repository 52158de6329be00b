/*
 * Records what the sensor manager reports to its screen: the latest status message, the last
 * device found and the address of every scanned beacon. It ignores the other callbacks. The fields
 * are volatile and the set is concurrent, so values written in callbacks are visible to the test
 * thread that polls them.
 */
package de.lorletec.elnoro;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;

import de.lorletec.common.beacons.BeaconsUiCallbacks;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A screen of the sensor manager that notes what it is told.
 */
public class RecordingUi implements BeaconsUiCallbacks {

    public volatile String statusMessage;
    public volatile BluetoothDevice deviceFound;
    /**
     * The set drops duplicate addresses, so a device seen in many scans counts once, and size() is
     * the number of distinct devices.
     */
    public final Set<String> scanned = ConcurrentHashMap.newKeySet();

    @Override
    public void onStatusMessage(String message) {
        statusMessage = message;
    }

    @Override
    public void onDeviceFound(BluetoothDevice device) {
        deviceFound = device;
    }

    @Override
    public void onBeaconScanned(String address, ScanResult result, BluetoothDevice device, int rssi, byte[] bytes, boolean isChest) {
        scanned.add(address);
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onBluetoothStateChanged(boolean powered) {
    }

    @Override
    public void onScanStateChanged(boolean scanning) {
    }

    @Override
    public void onScanStarted() {
    }

    @Override
    public void onScanFinished() {
    }
}
