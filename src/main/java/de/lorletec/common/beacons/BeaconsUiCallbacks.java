/*
 * Callbacks through which BLE scanning reports errors, status text, scanned advertisements with
 * RSSI and raw bytes, Bluetooth power and scan state, and found devices to the UI.
 */
package de.lorletec.common.beacons;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;

public interface BeaconsUiCallbacks {
    void onError(String message);

    void onStatusMessage(String message);

    void onBeaconScanned(String advertisedTxpower, ScanResult scanResult, BluetoothDevice device, int RSSI, byte[] bytes, boolean isChest);

    void onBluetoothStateChanged(boolean powered);

    void onScanStateChanged(boolean scanning);

    void onScanStarted();

    void onScanFinished();

    void onDeviceFound(BluetoothDevice device);
}
