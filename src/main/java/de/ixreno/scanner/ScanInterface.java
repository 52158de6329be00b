package de.ixreno.scanner;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;

/**
 * Listens for results when scanning for either beacons and Elnoro devices
 */
public interface ScanInterface {

  /**
   * Called if a valid beacon or elnoro was found.
   * @param type 0 = Elnoro, 1 = target beacon, 2 = closest sampled beacon
   */
  void onBeaconFound(int type, ScanBeacon beacon);

  /**
   * Called when scanning failed or Bluetooth is unavailable
   */
  void onError(String message);

  /**
   * Called if there is no found elnoro after 5 seconds
   */
  void onSearchTimeout();

  /**
   * Called for each found device while the scan or discovery is locked.
   *
   * @return true if you want the device to be skipped.
   */
  boolean filterDevice(String address, ScanResult result, BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord, boolean classic);

  /**
   * Called when the pending address was found (type 3)
   */
  void onDeviceEvent(int type, BluetoothDevice device);

}
