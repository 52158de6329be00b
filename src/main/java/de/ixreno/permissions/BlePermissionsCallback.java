package de.ixreno.permissions;

/**
 * Outcome of a Bluetooth permission request.
 */
public interface BlePermissionsCallback {
    /**
     * Called when permissions were missing and have just been requested.
     */
    void onError(String message);

    void onSuccess();
}
