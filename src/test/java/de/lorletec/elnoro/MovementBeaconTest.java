package de.lorletec.elnoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import de.lorletec.beacons.BLEManager;
import de.lorletec.beacons.ble.GymWorkoutCallbacks;
import de.lorletec.common.model.BeaconJson;

import devices.ElnoroSensor;
import devices.Radio;

import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * A movement beacon: the service finds the "ZFN" beacon with the workout's identifiers, then the
 * beacons manager connects it and counts the repetitions in its gyro data.
 */
public class MovementBeaconTest extends BleTestBase {

    private static final UUID UUID_ZFN = UUID.fromString("b9407f30-f5f8-466e-aff9-25556b57fe6d");
    /** Three times out and back, with a pause between. */
    private static final float[][] REP = {{0, 0, 90}, {0, 0, 140}, {0, 0, 60}, {0, 0, 4}, {0, 0, -80}, {0, 0, -130}, {0, 0, -50}, {0, 0, 3}};

    private volatile int repetitions;

    /** The Elnoro library set up for the beacons, as the service does for a workout. */
    private ElnoroBeaconsManager beaconsManager(ComponentActivity workout) {
        workout.startService(new Intent(workout, BleBeaconsService.class).setAction("ACTION_START").putExtra("EXTRA_MODE", 2));
        host.deliver();
        return new ElnoroBeaconsManager(BLEManager.getInstance(app), new GymWorkoutCallbacks() {
            @Override
            public void onWorkoutProgress(int count) {
                repetitions = count;
            }

            @Override
            public void onSetCompleted(int setCount) {
            }
        });
    }

    @Test
    public void beaconCountsTheRepetitionsOfItsGyroData() throws Exception {
        ElnoroSensor beacon = Radio.add(new ElnoroSensor("C4:7C:8D:6A:00:02", "ZFN-Rower", "175", UUID_ZFN, 3, 4));
        Radio.add(new ElnoroSensor("C4:7C:8D:6A:00:03", "ZFN-Bench", "176", UUID_ZFN, 3, 5));
        ComponentActivity workout = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        RecordingUi ui = new RecordingUi();
        BleSensorManager manager = BleSensorManager.create(workout, new Intent(), ui);

        manager.handleBeacon(new BeaconJson(UUID_ZFN.toString().toUpperCase(), 3, 4));
        manager.clearBeacons();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.await(() -> ui.statusMessage != null, 2000));
        assertEquals(beacon.address, ui.statusMessage);

        // the Elnoro library is set up for the beacon, then the workout connects it
        ElnoroBeaconsManager beacons = beaconsManager(workout);
        beacons.connect(ui.statusMessage);
        beacon.gyro(REP);
        beacon.gyro(REP);
        beacon.gyro(new float[][] {{1, 0, 0}, {2, 1, 0}});
        beacon.gyro(REP);
        assertTrue(host.await(() -> repetitions == 3, 3000));

        manager.stopAll();
        beacons.destroy();
    }

    @Test
    public void beaconConnectedRightAfterADisconnectCountsItsRepetitions() throws Exception {
        ElnoroSensor rower = Radio.add(new ElnoroSensor("C4:7C:8D:6A:00:02", "ZFN-Rower", "175", UUID_ZFN, 3, 4));
        ElnoroSensor bench = Radio.add(new ElnoroSensor("C4:7C:8D:6A:00:03", "ZFN-Bench", "176", UUID_ZFN, 3, 5));
        ElnoroBeaconsManager beacons = beaconsManager(Robolectric.buildActivity(ComponentActivity.class).setup().get());
        beacons.connect(rower.address);
        rower.gyro(REP);
        assertTrue(host.await(() -> repetitions == 1, 3000));

        // the workout moves on to the next machine at once
        repetitions = 0;
        beacons.disconnect();
        beacons.connect(bench.address);
        bench.gyro(REP);
        assertTrue(host.await(() -> repetitions == 1, 3000));
        beacons.destroy();
    }
}
