package de.lorletec.elnoro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import devices.RadioBridge;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The system's part for BleBeaconsService, which Robolectric leaves out: the service runs once
 * it is asked for, gets each start request and is bound by its clients.
 */
public final class BleServiceHost {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ServiceController<BleBeaconsService> controller;
    public final BleBeaconsService service;
    /**
     * Counts start commands; the first gets 1.
     */
    private int startId;

    public BleServiceHost() {
        // Only created here; start commands arrive through deliver() and stop().
        controller = Robolectric.buildService(BleBeaconsService.class).create();
        service = controller.get();
        // A bind to this component gets this instance's binder, so every client talks to this one
        // service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleBeaconsService.class),
                service.onBind(new Intent(app, BleBeaconsService.class)));
    }

    /** Hands the service the start requests made so far. */
    public void deliver() {
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            // Intents for other services are taken off the queue and dropped.
            if (i.getComponent() != null && BleBeaconsService.class.getName().equals(i.getComponent().getClassName())) {
                controller.withIntent(i).startCommand(0, ++startId);
            }
        }
    }

    /** The user's stop, as the notification sends it: the service ends what it runs. */
    public void stop() throws InterruptedException {
        // Given to the service directly, not through the queue of started services.
        controller.withIntent(new Intent(app, BleBeaconsService.class).setAction("ACTION_STOP_FROM_USER"))
                .startCommand(0, ++startId);
        // The condition never holds, so all four steps of 0, 100, 200 and 300 ms run.
        await(() -> false, 300);
    }

    /**
     * Lets time pass in steps of 100 ms (the main thread's tasks, the background threads', start
     * requests and an advertising round each step) until the condition holds; false on timeout.
     */
    public boolean await(BooleanSupplier condition, long ms) throws InterruptedException {
        // Inclusive: 300 ms gives four steps; a negative ms gives none and returns false.
        for (long t = 0; t <= ms; t += 100) {
            deliver();
            RadioBridge.advertise();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Real time for the background threads, since idleFor moves only the looper's clock.
            Thread.sleep(25);
            // Runs what the background threads posted during the sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }
}
