package de.lorletec;

import devices.AndroidKeyStore;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * The app as tests start it (@Config(application = ...)): Robolectric creates a new Application
 * for each test in the same process, so what a process keeps from one Application.onCreate (the
 * default event bus, the planted log trees) is cleared first, as a new process would have it.
 */
public class LorleTecAppForTests extends LorleTecApp {

    @Override
    public void onCreate() {
        try {
            Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
            defaultInstance.setAccessible(true);
            defaultInstance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Timber.uprootAll();
        // the device's keystore, which the platform sets up at boot
        AndroidKeyStore.install();
        super.onCreate();
    }
}
