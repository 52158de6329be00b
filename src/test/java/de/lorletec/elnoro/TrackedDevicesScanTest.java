/*
 * Starts device tracking with an empty set and waits until the first beacon's address reaches the
 * recording screen. It then ends tracking through addBeacon and adds a second beacon. After a
 * fixed wait it checks that only one distinct address was ever reported.
 */
package de.lorletec.elnoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import devices.IBeacon;
import devices.Radio;

import java.util.HashSet;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Tracking devices: while it runs, each device the scan sees goes to the screen; the remote
 * scan's stop ends it.
 */
public class TrackedDevicesScanTest extends BleTestBase {

    @Test
    public void scannedDevicesReachTheScreenUntilStopped() throws Exception {
        Radio.add(new IBeacon("C4:7C:8D:6A:00:08", "Locker", UUID.randomUUID(), 1, 1));
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        RecordingUi ui = new RecordingUi();
        BleSensorManager manager = BleSensorManager.create(activity, new Intent(), ui);

        // An empty set is enough to start tracking, and every scanned device is then passed to the
        // screen.
        manager.setTrackedDevices(new HashSet<>());
        assertTrue(host.await(() -> ui.scanned.contains("C4:7C:8D:6A:00:08"), 2000));

        // The class comment gives this call as the remote scan's stop that ends tracking.
        manager.addBeacon("livestream-1", 0, 0, true);
        Radio.add(new IBeacon("C4:7C:8D:6A:00:09", "Bench", UUID.randomUUID(), 1, 2));
        // A condition that is never true makes await simply wait the full 500 ms.
        host.await(() -> false, 500);
        // The set ignores repeat scans of the first beacon, so a size of 1 means the second beacon
        // never reached the screen.
        assertEquals(1, ui.scanned.size());
    }
}
