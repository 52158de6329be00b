/*
 * Drives beacon monitoring as it runs in the app. Before each test, a local backend is started
 * with the shipped data and a profile signs in against it. The test then puts iBeacons on the
 * simulated radio, and `await` steps the main looper in 100 ms slices while the beacons advertise.
 * Three outputs are checked: the notification manager's shadow, the backend's check-in collection
 * and the WorkManager queue of beacon-data work. The `kontakt.devices` property holds for the
 * whole class and is cleared after it, so other test classes don't see the device file.
 */
package de.lorletec.beacons;

import static de.lorletec.AppTestSupport.SHIPPED_DATA;
import static de.lorletec.AppTestSupport.signInAs;
import static de.lorletec.AppTestSupport.startBackend;
import static de.lorletec.AppTestSupport.stopBackend;
import static de.lorletec.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import backend.BackendServer;

import com.google.gson.JsonObject;

import de.lorletec.FlavorManager;
import de.lorletec.LorleTecAppForTests;
import de.lorletec.api.job.SendBeaconDataWorkerJob;

import devices.IBeacon;
import devices.Radio;
import devices.RadioBridge;

import java.time.Duration;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Beacon region monitoring as the app starts it: the account's Kontakt.io beacons (the shipped
 * cloud data) are monitored from the start, with beacon scanning enabled by default.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LorleTecAppForTests.class)
public class BeaconRegionsTest {

    /**
     * All three test beacons advertise this one UUID. They differ only in MAC address and in the
     * last constructor argument.
     */
    private static final UUID KONTAKT = UUID.fromString("f7826da6-4fa2-4e98-8024-bc5b71e0893e");

    private Application app;
    private BackendServer backend;

    @BeforeClass
    public static void kontaktCloud() {
        System.setProperty("kontakt.devices", "stubs/com/kontakt/devices.json");
    }

    @AfterClass
    public static void noKontaktCloud() {
        System.clearProperty("kontakt.devices");
    }

    @Before
    public void signedIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Each test gets a fresh backend from the shipped data, so check-ins made by an earlier
        // test are gone.
        backend = startBackend(SHIPPED_DATA);
        signInAs(backend, "usr::anna", "pro::anna");
        // Reset before every test, so beacons that an earlier test added to the radio don't
        // advertise into this one.
        RadioBridge.reset();
    }

    @After
    public void stop() {
        stopBackend(backend);
    }

    @Test
    public void welcomeBeaconChecksInOthersOnlyNotifyUntilStopped() throws Exception {
        Radio.add(new IBeacon("C4:7C:8D:6A:00:11", "Kontakt", KONTAKT, 10, 1));
        // With a 5000 ms budget and 100 ms steps, `await` polls at most 51 times before giving up.
        assertTrue(await(() -> notified("Welcome to Studio Mitte"), 5000));
        // The welcome beacon causes exactly one stored check-in, and it is for the beacon's POI.
        List<JsonObject> checkins = backend.store.collection("checkins");
        assertEquals(1, checkins.size());
        assertEquals("poi::studio-mitte", checkins.get(0).get("poi").getAsString());

        // the bar's beacon has no "welcome" tag: its message only (a check-in would check anna out)
        Radio.add(new IBeacon("C4:7C:8D:6A:00:12", "Kontakt", KONTAKT, 10, 2));
        assertTrue(await(() -> notified("Two shakes for one at the bar today"), 5000));
        // Waits until every queued `SendBeaconDataWorkerJob` work item has finished. Without this,
        // the count below could pass only because a check-in from the second beacon was still
        // pending.
        waitFor(this::checkinWorkEnded);
        assertEquals(1, checkins.size());
        // The first check-in must not have been closed by the second beacon.
        assertFalse(checkins.get(0).has("checked_out"));

        // After BLE is shut down, a beacon that comes into range must not produce its message. The
        // shorter budget still gives 21 advertise steps.
        FlavorManager.shutdownBle();
        Radio.add(new IBeacon("C4:7C:8D:6A:00:13", "Kontakt", KONTAKT, 10, 3));
        assertFalse(await(() -> notified("Your workout of the day is ready"), 2000));
    }

    /**
     * Scans every posted notification for an exact content-text match. `String.valueOf` turns a
     * null text into "null", so a notification without text gives no match instead of an
     * exception.
     */
    private boolean notified(String text) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (text.equals(String.valueOf(shadowOf(n).getContentText()))) {
                return true;
            }
        }
        return false;
    }

    /** Whether the check-in work that the beacons queued has ended. */
    private boolean checkinWorkEnded() {
        try {
            // `getWorkInfosByTag` returns a future, and `get()` blocks until the list is ready. An
            // empty list counts as ended.
            for (WorkInfo info : WorkManager.getInstance(app).getWorkInfosByTag(SendBeaconDataWorkerJob.class.getName()).get()) {
                if (!info.getState().isFinished()) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            // Checked exceptions from the future are wrapped, so this method can serve as the
            // no-argument predicate that `waitFor` takes.
            throw new IllegalStateException(e);
        }
    }

    /** Lets time pass in steps of 100 ms, the beacons in range advertising each step. */
    private static boolean await(BooleanSupplier done, long ms) throws InterruptedException {
        // The condition is checked before each step, and `t` runs from 0 to `ms` inclusive. So
        // 2000 ms gives at most 21 steps, and a condition already true costs no step.
        for (long t = 0; t <= ms && !done.getAsBoolean(); t += 100) {
            RadioBridge.advertise();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The short real sleep gives background threads, such as work and network calls, time
            // to run between looper steps.
            Thread.sleep(25);
        }
        // Checked once more after the loop, so a condition met during the last step still counts.
        return done.getAsBoolean();
    }
}
