/*
 * Keeps two static maps, one BluetoothDevice per peripheral address and one BluetoothGatt per
 * linked peripheral, which reset clears together with Radio's list. advertise builds a ScanResult
 * for each peripheral in range and hands it to each active scan whose filters match. device
 * creates the BluetoothDevice on first use and installs an interceptor so that a GATT connection
 * to it runs link. link loads the peripheral's services into the GATT shadow, wires the
 * peripheral's notifications to onCharacteristicChanged and posts the connected event, and leave
 * undoes this with a disconnect report.
 */
package devices;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

/**
 * Joins the stand-in devices in range (Radio) to Robolectric's Bluetooth: running LE scans see
 * their advertisements, and a GATT connection to one gets its services, reads and notifications.
 */
public final class RadioBridge {

    /**
     * Keyed by address so repeated advertising rounds reuse one BluetoothDevice and its
     * interceptor is installed only once.
     */
    private static final Map<String, BluetoothDevice> DEVICES = new HashMap<>();
    /**
     * Holds the latest GATT per peripheral; leave takes it out to report the disconnect.
     */
    private static final Map<Peripheral, BluetoothGatt> LINKS = new HashMap<>();

    private RadioBridge() {
    }

    /** A fresh radio: Bluetooth on, nothing in range. */
    public static BluetoothAdapter reset() {
        // Radio and both maps are emptied before the adapter is switched on, so devices and links
        // from an earlier run do not carry over.
        Radio.clear();
        DEVICES.clear();
        LINKS.clear();
        BluetoothAdapter adapter = adapter();
        // Both the enabled flag and the adapter state are set, so code checking either sees
        // Bluetooth on.
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        return adapter;
    }

    /** One advertising round: every running scan sees each device in range whose filters match. */
    public static void advertise() {
        ShadowBluetoothLeScanner scanner = shadowOf(adapter().getBluetoothLeScanner());
        for (ShadowBluetoothLeScanner.ScanParams scan : scanner.getActiveScans()) {
            for (Peripheral p : Radio.inRange()) {
                // The advertisement bytes are parsed as the system does, so ScanFilters see the
                // same fields; rssi comes from the peripheral and the timestamp from the current
                // clock.
                ScanResult result = new ScanResult(device(p), ScanRecord.parseFromBytes(p.advertisement()),
                        p.rssi, SystemClock.elapsedRealtimeNanos());
                // A scan without a callback is skipped rather than failing the round.
                if (matches(scan, result) && scan.scanCallback() != null) {
                    scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                }
            }
        }
    }

    /** The device goes out of range: a connection to it drops. */
    public static void leave(Peripheral p) {
        Radio.remove(p);
        // The link is cleared first so the peripheral sends no more notifications to a GATT that
        // is dropping.
        p.setLink(null);
        BluetoothGatt gatt = LINKS.remove(p);
        // A closed GATT gets no disconnect callback; since the entry is removed, a second leave
        // for the same peripheral reports nothing.
        if (gatt != null && !shadowOf(gatt).isClosed()) {
            shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS,
                    BluetoothProfile.STATE_DISCONNECTED);
        }
    }

    private static boolean matches(ShadowBluetoothLeScanner.ScanParams scan, ScanResult result) {
        // Null or empty filters match everything; otherwise one matching filter is enough, e.g.
        // two filters with only the second matching give true.
        if (scan.scanFilters() == null || scan.scanFilters().isEmpty()) {
            return true;
        }
        for (ScanFilter filter : scan.scanFilters()) {
            if (filter.matches(result)) {
                return true;
            }
        }
        return false;
    }

    private static BluetoothDevice device(final Peripheral p) {
        BluetoothDevice device = DEVICES.get(p.address);
        if (device == null) {
            device = adapter().getRemoteDevice(p.address);
            shadowOf(device).setName(p.name);
            // The interceptor runs link with the GATT object that a connection to this device
            // creates.
            shadowOf(device).setGattConnectionInterceptor(gatt -> link(p, gatt));
            DEVICES.put(p.address, device);
        }
        return device;
    }

    /** A connection to the device: it comes up on the main thread, as the system reports it. */
    private static void link(final Peripheral p, final BluetoothGatt gatt) {
        final ShadowBluetoothGatt shadow = shadowOf(gatt);
        // Each characteristic is allowed to notify in the shadow, so enabling notification on any
        // of them succeeds.
        for (BluetoothGattService service : p.services()) {
            shadow.addDiscoverableService(service);
            for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                shadow.allowCharacteristicNotification(c);
            }
        }
        LINKS.put(p, gatt);
        // A value is sent once for every service that holds the UUID; a UUID found in none sends
        // nothing, and nothing is sent once the GATT is closed.
        p.setLink((uuid, value) -> {
            if (shadow.isClosed()) {
                return;
            }
            for (BluetoothGattService service : p.services()) {
                BluetoothGattCharacteristic c = service.getCharacteristic(uuid);
                if (c != null) {
                    shadow.getGattCallback().onCharacteristicChanged(gatt, c, value);
                }
            }
        });
        // Posting delays the connected event until the main looper runs, after the connecting call
        // has returned its BluetoothGatt.
        new Handler(Looper.getMainLooper()).post(() -> shadow.getGattCallback()
                .onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED));
    }

    /**
     * Looked up on each call, so it follows the current Application's Bluetooth service, e.g.
     * after reset.
     */
    private static BluetoothAdapter adapter() {
        Context context = RuntimeEnvironment.getApplication();
        return ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }
}
