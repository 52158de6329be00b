/*
 * Holds one beacon's address and signal strength and, when they can be parsed, its uuid, major and
 * minor. Equality and hash use only the address, so two instances with different RSSI or ids are
 * one key in a map, which is how BLEScanner groups its RSSI samples per device.
 */
package de.ixreno.scanner;

import android.util.SparseArray;

import de.ixreno.utils.BLEHelper;
import de.lorletec.common.utils.Empty;

import java.util.UUID;

public class ScanBeacon {

  public int major;
  public int minor;
  public String uuid;
  public String address;
  public String deviceName;
  public int rssi;
  /** "target,device" of the group class found for this beacon */
  public String targetInfo;

  public ScanBeacon(String uuid, int major, int minor) {
    this.uuid = uuid;
    this.major = major;
    this.minor = minor;
  }

  /**
   * A zero major or minor counts as invalid, so a beacon whose record could not be fully parsed
   * fails here.
   */
  public boolean isValid() {
    return !Empty.isEmpty(uuid) && major != 0 && minor != 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ScanBeacon)) return false;

    ScanBeacon that = (ScanBeacon) o;

    return address != null ? address.equals(that.address) : that.address == null;

  }

  @Override
  public int hashCode() {
    return address != null ? address.hashCode() : 0;
  }

  public ScanBeacon(String address) {
    this.address = address;
  }

  /**
   * @param rssi - found, e.g. -69
   * @param record - a record parsed from scanResult
   */
  public ScanBeacon(String address, int rssi, ScanRecordCompat record) {
    this.address = address;
    this.rssi = rssi;
    if (record == null) return;

    SparseArray<byte[]> manufacturerData = record.getManufacturerSpecificData();
    if (manufacturerData == null) return;

    // Major is read at offset 18, minor at 20, and the uuid from offset 2 over 16 bytes.
    byte[] data = manufacturerData.get(76);
    if (data == null) return;

    major = BLEHelper.readUnsignedShort(data, 18);
    if (major == 0) return;

    minor = BLEHelper.readUnsignedShort(data, 20);
    // Resetting the fields already read keeps them all-or-nothing: either all three are set or
    // isValid fails.
    if (minor == 0) {
      major = 0;
      return;
    }

    UUID u = BLEHelper.readUuid(data, 2, 16);
    if (u == null) {
      major = 0;
      minor = 0;
      return;
    }

    this.uuid = u.toString().toLowerCase();
  }

}
