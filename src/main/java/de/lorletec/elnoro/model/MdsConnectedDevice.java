package de.lorletec.elnoro.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * An event of MDS/ConnectedDevices: the device, and its connection while it is connected (none
 * once it has disconnected).
 */
public class MdsConnectedDevice<D> {
    @SerializedName("Connection")
    private JsonObject connection;
    @SerializedName("DeviceInfo")
    public D deviceInfo;

    public JsonObject getConnection() {
        return connection;
    }

    /**
     * The address and serial from either software's device info; null without device info.
     */
    public MdsDeviceInfo getCompatDeviceInfo() {
        // The runtime type of D decides the branch; any other type returns null, as missing info
        // does.
        if (deviceInfo instanceof MdsDeviceInfoNewSw) {
            MdsDeviceInfoNewSw info = (MdsDeviceInfoNewSw) deviceInfo;
            // New software lists addresses; only the first is used, and an empty or missing list
            // gives a null mac.
            String mac = info.addressInfo == null || info.addressInfo.isEmpty() ? null : info.addressInfo.get(0).address;
            return new MdsDeviceInfo(mac, info.serial);
        }
        if (deviceInfo instanceof MdsDeviceInfoOldSw) {
            MdsDeviceInfoOldSw info = (MdsDeviceInfoOldSw) deviceInfo;
            return new MdsDeviceInfo(info.addressInfo == null ? null : info.addressInfo.address, info.serial);
        }
        return null;
    }
}
