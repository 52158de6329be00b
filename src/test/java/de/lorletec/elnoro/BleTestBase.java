/*
 * Sets up a Robolectric test for the BLE code; subclasses inherit the setup and the helpers.
 * Before each test it takes the application, starts a backend from SHIPPED_DATA, resets
 * RadioBridge, grants Bluetooth scan and connect permissions and builds a BleServiceHost. After
 * each test it stops the host and then the backend, in the reverse of that order. The helpers let
 * a test open the cockpit screen and read the sensor service's notification and its text.
 */
package de.lorletec.elnoro;

import static de.lorletec.AppTestSupport.SHIPPED_DATA;
import static de.lorletec.AppTestSupport.startBackend;
import static de.lorletec.AppTestSupport.stopBackend;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import backend.BackendServer;

import de.lorletec.LorleTecAppForTests;
import de.cyvifen.ui.CardioCoockpitActivity;

import devices.RadioBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The BLE tests' setting: the backend stand-in, Bluetooth on with its permissions granted, no
 * device in range yet, and the system's part for the sensor service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LorleTecAppForTests.class)
public abstract class BleTestBase {

    protected Application app;
    protected BackendServer backend;
    protected BleServiceHost host;

    @Before
    public void startBle() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A new backend is started for each test, and stopBle stops it again, so no test uses
        // another test's server.
        backend = startBackend(SHIPPED_DATA);
        // The radio state is reset before the host is built, so the host is created against the
        // reset state.
        RadioBridge.reset();
        // Without these two runtime permissions on the shadow application, Android's permission
        // checks for BLE scanning and connecting would refuse the calls.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        host = new BleServiceHost();
    }

    @After
    public void stopBle() throws Exception {
        // The host is stopped before the backend it may still be talking to.
        host.stop();
        stopBackend(backend);
    }

    protected CardioCoockpitActivity openCockpit() {
        // setup() takes the activity through create, start and resume, and the idle then runs the
        // main-looper tasks posted during that startup.
        CardioCoockpitActivity cockpit = Robolectric.buildActivity(CardioCoockpitActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return cockpit;
    }

    /** The sensor service's notification, null while there is none. */
    protected Notification notification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Looks the notification up under the fixed id 104 and gets null while the shadow manager
        // holds none under that id.
        return shadowOf(manager).getNotification(104);
    }

    protected String notificationText() {
        Notification n = notification();
        // Either the notification or its EXTRA_TEXT can be missing, and each case gives null.
        CharSequence text = n == null ? null : n.extras.getCharSequence(Notification.EXTRA_TEXT);
        return text == null ? null : text.toString();
    }
}
