package de.lorletec.elnoro;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.cyvifen.R;
import de.cyvifen.ui.CardioCoockpitActivity;
import de.lorletec.core.store.Prefs;
import de.lorletec.utils.SettingsImpl;

import devices.ElnoroSensor;
import devices.Radio;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The heart-rate sensor from the cockpit: its menu connects the saved sensor through the sensor
 * service, which shows the heart rate in its notification and hands it to the consumers (the
 * cockpit's tile); the notification's stop ends it.
 */
public class HeartRateSensorTest extends BleTestBase {

    private CardioCoockpitActivity connect(String savedId) {
        // The saved id is the sensor's id "123", not its address.
        new Prefs(app).putString(SettingsImpl.KEY_HR_DEVICE_ID, savedId);
        CardioCoockpitActivity cockpit = openCockpit();
        shadowOf(cockpit).clickMenuItem(R.id.action_connect);
        return cockpit;
    }

    private static String tile(CardioCoockpitActivity cockpit, int position) {
        RecyclerView list = cockpit.findViewById(R.id.list);
        // getChildAt counts laid-out children, so position 2 is the heart-rate tile only while the
        // list shows from its start.
        return ((TextView) list.getChildAt(position)).getText().toString();
    }

    @Test
    public void savedSensorShowsItsHeartRate() throws Exception {
        ElnoroSensor sensor = Radio.add(new ElnoroSensor("C4:7C:8D:6A:00:01", "123"));
        sensor.heartRate(72f);
        CardioCoockpitActivity cockpit = connect("123");

        // The notification shows the float as is ("72.0 BPM"); the tile shows it without decimals
        // ("72 bpm").
        assertTrue(host.await(() -> "Heart Rate: 72.0 BPM".equals(notificationText()), 5000));
        assertTrue(host.await(() -> "72 bpm".equals(tile(cockpit, 2)), 1000));
        // The connect dialog closes once the sensor is connected.
        assertTrue(host.await(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing(), 1000));

        // A later reading must update the tile without reconnecting.
        sensor.heartRate(80f);
        assertTrue(host.await(() -> "80 bpm".equals(tile(cockpit, 2)), 1000));
    }

    @Test
    public void unknownSensorEndsInNotFound() throws Exception {
        Radio.add(new ElnoroSensor("C4:7C:8D:6A:00:01", "123"));
        // No sensor with id 999 is in range, so the search runs out and toasts after a few
        // seconds.
        connect("999");

        assertTrue(host.await(() -> "Heart rate device 999 not found".equals(ShadowToast.getTextOfLatestToast()), 7000));
        assertTrue(host.await(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing(), 1000));
        // A failed connect leaves no service notification.
        assertTrue(host.await(() -> notification() == null, 1000));
    }

    @Test
    public void stopFromTheNotificationEndsTheService() throws Exception {
        Radio.add(new ElnoroSensor("C4:7C:8D:6A:00:01", "123")).heartRate(64f);
        connect("123");
        assertTrue(host.await(() -> "Heart Rate: 64.0 BPM".equals(notificationText()), 5000));

        // The stop action is found by its title. If it is missing, stop stays null and the send
        // below throws.
        Notification.Action stop = null;
        for (Notification.Action action : notification().actions) {
            if ("Stop".contentEquals(action.title)) {
                stop = action;
            }
        }
        stop.actionIntent.send();
        // Hands the stop intent to the running service.
        host.deliver();

        // The service stops itself and its notification goes away with it.
        assertTrue(shadowOf(host.service).isStoppedBySelf());
        assertNull(notification());
    }
}
