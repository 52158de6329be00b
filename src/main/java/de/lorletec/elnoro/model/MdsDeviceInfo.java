package de.lorletec.elnoro.model;

/**
 * A sensor's BLE address and serial, whichever sensor software reported them.
 */
public class MdsDeviceInfo {
    /**
     * Either field may be null when the sensor reported no address or serial.
     */
    public String mac;
    public String serial;

    public MdsDeviceInfo(String mac, String serial) {
        this.mac = mac;
        this.serial = serial;
    }
}
