package de.lorletec.common.beacons;

import de.lorletec.common.model.BeaconJson;
import de.lorletec.interfaces.SimpleCallback;

import java.util.HashSet;

/**
 * Controls beacon scanning, tracked devices and the heart rate consumers that receive readings.
 */
public interface BeaconsManager {

    void addBeacon(String name, int major, int minor, boolean track);

    void removeBeacon(String hwId);

    void clearBeacons();

    /**
     * Set devices to be tracked
     */
    void setTrackedDevices(HashSet<String> trackedDevices);

    /**
     * Switches between background and foreground scan cycling.
     */
    void setBackgroundScan(boolean cycle);

    void handleBeacon(BeaconJson json);

    void ensurePermissions(SimpleCallback simpleCallback);

    /**
     * Connects the given consumers once the operation finishes, then reports through the callback.
     */
    void connectConsumers(SimpleCallback simpleCallback, HrConsumerInterface... consumer);

    void resume();

    void stopAll();

    void startScanning();

    void release();

    /**
     * Sets how long the scanner should be active.
     */
    void setScanDuration(int duration);

    /**
     * Consumers added here receive heart rate readings until they are removed.
     */
    void addConsumer(HrConsumerInterface consumer);

    void removeConsumer(HrConsumerInterface consumer);

    /**
     * Disconnects a device.
     */
    void disconnectDevice(String typeMac);

    /**
     * Enables or disables the event monitoring
     */
    void setMonitoring(boolean active);

    /**
     * Unsubscribe events for specific channel
     */
    void unsubscribeChannel(String channel);
}
