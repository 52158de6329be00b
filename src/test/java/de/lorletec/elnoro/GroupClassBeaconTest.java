package de.lorletec.elnoro;

import static de.lorletec.AppTestSupport.SHIPPED_DATA;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import backend.BackendServer;

import de.cyvifen.ui.CardioCoockpitActivity;

import devices.ElnoroSensor;
import devices.IBeacon;
import devices.Radio;

import java.net.URI;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * In group-class mode the service, once the heart rate comes in, samples the beacons around for
 * 5 s, looks the nearest one up at the backend and tells the screen its "target,device".
 */
public class GroupClassBeaconTest extends BleTestBase {

    private void startGroupClassMode() {
        Radio.add(new ElnoroSensor("C4:7C:8D:6A:00:01", "123")).heartRate(90f);
        // the stored beacon is near, another one farther away
        Radio.add(new IBeacon("C4:7C:8D:6A:00:06", null, UUID.fromString("f7826da6-4fa2-4e98-8024-bc5b71e0893e"), 100, 7)).rssi = -55;
        Radio.add(new IBeacon("C4:7C:8D:6A:00:07", null, UUID.fromString("f7826da6-4fa2-4e98-8024-bc5b71e0893e"), 100, 9)).rssi = -80;
        CardioCoockpitActivity cockpit = openCockpit();

        cockpit.startService(new Intent(cockpit, BleBeaconsService.class).setAction("ACTION_START")
                .putExtra("EXTRA_MODE", 1).putExtra("EXTRA_HR_DEVICE_ID", "123")
                .putExtra("EXTRA_INTENT", new Intent(cockpit, CardioCoockpitActivity.class)));
    }

    @Test
    public void nearestBeaconGivesItsGroupClass() throws Exception {
        startGroupClassMode();
        assertTrue(host.await(() -> ShadowToast.showedToast("crs::spinning,dev::spinning-room"), 9000));
    }

    @Test
    public void beaconWhoseLookupFailedIsLookedUpAgain() throws Exception {
        // the backend can't be reached during the first 5 s sampling window's lookup
        int port = URI.create(backend.url()).getPort();
        backend.stop();
        startGroupClassMode();
        host.await(() -> false, 7000);
        backend = BackendServer.start(port, SHIPPED_DATA);

        assertTrue(host.await(() -> ShadowToast.showedToast("crs::spinning,dev::spinning-room"), 9000));
    }
}
