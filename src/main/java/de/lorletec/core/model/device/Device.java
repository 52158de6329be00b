/*
 * Describes this Android device to a backend device service, and finds, registers or logs out its
 * records. getOrCreateDevice and logoffAllDevices both take the UUID from DeviceUuidFactory and
 * query DeviceApi.getForOwner with it and the user through getDevices. When no record matches,
 * getOrCreateDevice registers one built by createThisDevice; logoffAllDevices calls SnsApi for
 * each match. Both log any exception with Timber and return null, so callers must treat null as
 * failure.
 */
package de.lorletec.core.model.device;

import android.os.Build;

import de.lorletec.common.utils.Empty;
import de.lorletec.core.api.interfaces.DeviceApi;
import de.lorletec.core.api.interfaces.SnsApi;
import de.lorletec.utils.DeviceUuidFactory;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class Device {

    /**
     * Title of the only app entry that createThisDevice reports, paired with a hard-coded version
     * string.
     */
    private static final String APP_TYPE = "fitness";

    /**
     * Backend record id that logoffAllDevices passes to SnsApi.deviceLogout; createThisDevice
     * leaves it null.
     */
    public String _id;
    private String device_id;
    private String device_name;
    private String device_version;
    private String device_os;
    private List<Apps> apps_installed;
    private Boolean approved;

    /**
     * Builds an unsaved record from Build: the name is manufacturer and model joined by a space,
     * the version is the SDK level as text, and approved starts false.
     */
    public static Device createThisDevice(String deviceUuid) {
        Device d = new Device();

        d.device_id = deviceUuid;
        d.device_name = Build.MANUFACTURER + " " + Build.MODEL;
        d.device_version = String.valueOf(Build.VERSION.SDK_INT);
        d.device_os = "Android";

        d.apps_installed = new ArrayList<>(1);
        d.apps_installed.add(new Apps(APP_TYPE, "2.22.11.0"));
        d.approved = false;
        return d;
    }

    private static List<Device> getDevices(DeviceApi deviceApi, String deviceId, String user) {
        // A null or empty user is sent as the literal $null rather than left out.
        if (Empty.isEmpty(user)) {
            user = "$null";
        }
        return deviceApi.getForOwner(deviceId, user).data;
    }


    public static Device getOrCreateDevice(DeviceApi deviceApi, DeviceUuidFactory deviceUuidFactory, final String user) {
        try {
            String deviceId = deviceUuidFactory.getUuid().toString();
            List<Device> devices = getDevices(deviceApi, deviceId, user);
            // A null or empty result means no record exists yet, so one is created under a fixed
            // project id and the response object is returned; otherwise only the first match is
            // used.
            if (Empty.isEmpty(devices)) {
                // project ID
                return deviceApi.create(createThisDevice(deviceId), "prj::01f61104-4bde-431a-9c59-3a7e592cef22").response;
            }
            return devices.get(0);
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }

    public static List<Device> logoffAllDevices(DeviceApi deviceApi, SnsApi snsApi, DeviceUuidFactory deviceUuidFactory, String user) {
        try {
            String deviceId = deviceUuidFactory.getUuid().toString();
            List<Device> devices = getDevices(deviceApi, deviceId, user);
            if (!Empty.isEmpty(devices)) {
                // An exception from deviceLogout ends the loop, so later devices are not logged
                // out and the method returns null.
                for (Device device : devices) {
                    snsApi.deviceLogout(device._id);
                }
            }
            return devices;
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }
}
