/*
 * Each test puts simulated Elnoro sensors on the Radio and saves a sensor id in Prefs. It then
 * clicks the cockpit's connect item and polls with host.await until the service notification, a
 * cockpit tile or a toast shows the expected text. The cases are readings that change, a second
 * connect with a consumer added through the service binder, a dropped link, a destroyed cockpit,
 * an unknown id and the notification's Stop action. host, app, openCockpit, notificationText and
 * notification come from BleTestBase.
 */
package de.lorletec.elnoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnoro.mds.SdsNative;

import de.cyvifen.R;
import de.cyvifen.ui.CardioCoockpitActivity;
import de.lorletec.common.beacons.HrConsumerInterface;
import de.lorletec.core.store.Prefs;
import de.lorletec.utils.SettingsImpl;

import devices.ElnoroSensor;
import devices.Radio;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The heart-rate sensor from the cockpit: its menu connects the saved sensor through the sensor
 * service, which shows the heart rate in its notification and hands it to the consumers (the
 * cockpit's tile); the notification's stop ends it.
 */
public class HeartRateSensorTest extends BleTestBase {

    /**
     * The id is saved before the cockpit opens, so the connect action reads it. The cockpit is
     * returned so callers can read its tiles.
     */
    private CardioCoockpitActivity connect(String savedId) {
        new Prefs(app).putString(SettingsImpl.KEY_HR_DEVICE_ID, savedId);
        CardioCoockpitActivity cockpit = openCockpit();
        shadowOf(cockpit).clickMenuItem(R.id.action_connect);
        return cockpit;
    }

    /**
     * getChildAt indexes the views that are laid out, not the adapter, so this reads a tile only
     * while it is on screen.
     */
    private static String tile(CardioCoockpitActivity cockpit, int position) {
        RecyclerView list = cockpit.findViewById(R.id.list);
        return ((TextView) list.getChildAt(position)).getText().toString();
    }

    @Test
    public void savedSensorShowsItsHeartRate() throws Exception {
        ElnoroSensor sensor = Radio.add(new ElnoroSensor("C4:7C:8D:6A:00:01", "123"));
        sensor.heartRate(72f);
        CardioCoockpitActivity cockpit = connect("123");

        // The same reading of 72 shows as "72.0 BPM" in the notification and as "72 bpm" in the
        // third tile, at index 2.
        assertTrue(host.await(() -> "Heart Rate: 72.0 BPM".equals(notificationText()), 5000));
        assertTrue(host.await(() -> "72 bpm".equals(tile(cockpit, 2)), 1000));
        assertTrue(host.await(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing(), 1000));

        // A new reading reaches the tile with no new connect.
        sensor.heartRate(80f);
        assertTrue(host.await(() -> "80 bpm".equals(tile(cockpit, 2)), 1000));
    }

    @Test
    public void sensorFoundAgainGivesEachReadingOnce() throws Exception {
        ElnoroSensor sensor = Radio.add(new ElnoroSensor("C4:7C:8D:6A:00:01", "123"));
        sensor.heartRate(72f);
        CardioCoockpitActivity cockpit = connect("123");
        assertTrue(host.await(() -> "Heart Rate: 72.0 BPM".equals(notificationText()), 5000));

        // connected once more: the service finds the sensor again
        shadowOf(cockpit).clickMenuItem(R.id.action_connect);
        // The second connect puts the notification back to "Connecting... 50%".
        assertTrue(host.await(() -> "Connecting... 50%".equals(notificationText()), 5000));
        sensor.heartRate(75f);
        assertTrue(host.await(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing(), 2000));
        // The consumer's callback fills this list while the awaiting test reads it, so a
        // thread-safe list is used.
        List<Float> readings = new CopyOnWriteArrayList<>();
        ((BleBeaconsService.BleSensorServiceBinder) host.service.onBind(new Intent())).addConsumer(new HrConsumerInterface() {
            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public void onHeartRate(float heartRate) {
                readings.add(heartRate);
            }

            @Override
            public void enable() {
            }

            @Override
            public void release() {
            }

            @Override
            public int getType() {
                return 0;
            }
        });
        // Two readings are sent in a row. Waiting for 90 and then checking that the first two
        // entries are exactly 80 and 90 shows each reading arrived once and in order. A duplicate
        // 80 would sit at index 1.
        sensor.heartRate(80f, 90f);
        assertTrue(host.await(() -> readings.contains(90f), 2000));
        assertEquals(Arrays.asList(80f, 90f), readings.subList(0, 2));
    }

    @Test
    public void droppedSensorIsNotTakenAsConnecting() throws Exception {
        Radio.add(new ElnoroSensor("C4:7C:8D:6A:00:01", "123")).heartRate(72f);
        connect("123");
        assertTrue(host.await(() -> "Heart Rate: 72.0 BPM".equals(notificationText()), 5000));

        // the link drops
        SdsNative.disconnect("C4:7C:8D:6A:00:01");
        // For a whole second after the link drops, the notification must not go back to
        // "Connecting... 50%".
        assertFalse(host.await(() -> "Connecting... 50%".equals(notificationText()), 1000));
    }

    @Test
    public void closedCockpitDisconnectsItsSensor() throws Exception {
        Radio.add(new ElnoroSensor("C4:7C:8D:6A:00:01", "123")).heartRate(72f);
        new Prefs(app).putString(SettingsImpl.KEY_HR_DEVICE_ID, "123");
        // A controller is used so the test can later pause, stop and destroy the cockpit. Idling
        // the main looper runs the work posted during setup before the menu is clicked.
        ActivityController<CardioCoockpitActivity> cockpit = Robolectric.buildActivity(CardioCoockpitActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(cockpit.get()).clickMenuItem(R.id.action_connect);
        assertTrue(host.await(() -> "Heart Rate: 72.0 BPM".equals(notificationText()), 5000));

        cockpit.pause().stop().destroy();
        // Destroying the cockpit must remove the service notification within 2 s.
        assertTrue(host.await(() -> notification() == null, 2000));
    }

    @Test
    public void unknownSensorEndsInNotFound() throws Exception {
        Radio.add(new ElnoroSensor("C4:7C:8D:6A:00:01", "123"));
        connect("999");

        // No sensor has id 999, so within 7 s a not-found toast shows, no alert dialog is left
        // showing and no notification remains.
        assertTrue(host.await(() -> "Heart rate device 999 not found".equals(ShadowToast.getTextOfLatestToast()), 7000));
        assertTrue(host.await(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing(), 1000));
        assertTrue(host.await(() -> notification() == null, 1000));
    }

    @Test
    public void stopFromTheNotificationEndsTheService() throws Exception {
        Radio.add(new ElnoroSensor("C4:7C:8D:6A:00:01", "123")).heartRate(64f);
        connect("123");
        assertTrue(host.await(() -> "Heart Rate: 64.0 BPM".equals(notificationText()), 5000));

        Notification.Action stop = null;
        // The action titles are CharSequences, so they are matched with contentEquals.
        for (Notification.Action action : notification().actions) {
            if ("Stop".contentEquals(action.title)) {
                stop = action;
            }
        }
        // After the Stop PendingIntent is sent and host.deliver() runs, the service must have
        // stopped itself and removed its notification.
        stop.actionIntent.send();
        host.deliver();

        assertTrue(shadowOf(host.service).isStoppedBySelf());
        assertNull(notification());
    }
}
