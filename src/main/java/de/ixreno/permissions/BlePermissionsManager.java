package de.ixreno.permissions;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.ComponentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks the permissions BLE scanning and connecting need (the Bluetooth scan and connect
 * permissions from Android 12, location before), and asks the user for the missing ones.
 */
public class BlePermissionsManager {

    /**
     * Identifies this request in the activity's permission result.
     */
    private static final int REQUEST_CODE = 4711;

    private ComponentActivity activity;

    public BlePermissionsManager(ComponentActivity activity) {
        this.activity = activity;
    }

    /**
     * Reports success when every permission is granted; otherwise asks for the missing ones and
     * reports an error, so the caller tries again once the user has granted them.
     */
    public void requestPermissions(BlePermissionsCallback callback) {
        // After release nothing happens; the callback isn't called either.
        if (activity == null) {
            return;
        }
        // From Android 12 (S) scanning and connecting need BLUETOOTH_SCAN and BLUETOOTH_CONNECT
        // instead of location.
        String[] needed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new String[] {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
                : new String[] {Manifest.permission.ACCESS_FINE_LOCATION};
        List<String> missing = new ArrayList<>();
        for (String permission : needed) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onSuccess();
            return;
        }
        activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        callback.onError("Bluetooth permissions are needed");
    }

    public void release() {
        // Later calls do nothing once the activity is dropped.
        activity = null;
    }
}
