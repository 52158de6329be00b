package de.lorletec.elnoro.ble;

/**
 * Events of an {@link ElnoroDevice}; override the ones you need. A counted repetition arrives as
 * onUpdate and a connection or subscription step as onProgress; by default these are handed on as
 * onRepeatFound and onResult.
 */
public class DeviceCallback {

    /**
     * Overriding this without calling super stops onRepeatFound from being called.
     */
    public void onUpdate(ElnoroDevice device) {
        onRepeatFound(device);
    }

    public void onRepeatFound(ElnoroDevice device) {
    }

    /**
     * Likewise, an override without super skips onResult.
     */
    public void onProgress(int progress) {
        onResult(progress);
    }

    public void onResult(int resultCode) {
    }

    public void onError(String message) {
    }

    public void onBatteryLevel(int level) {
    }

    public void onHeartRate(float heartRate) {
    }
}
