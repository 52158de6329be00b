package de.lorletec.beacons;

import android.content.Context;

import de.lorletec.interfaces.BLEManagerInterface;

/**
 * The app's Bluetooth LE manager, one per app: the sensor and beacon code acquire it while they
 * use it and release it afterwards. Set up at the app's start with the user's choice whether
 * beacons may be scanned; stop() ends the scanning.
 */
public class BLEManager implements BLEManagerInterface {

    private static BLEManager instance;

    private final Context context;
    private boolean scanEnabled;
    private int users;

    private BLEManager(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context, boolean scanEnabled) {
        getInstance(context).scanEnabled = scanEnabled;
    }

    /**
     * @return the manager, or null before init
     */
    public static synchronized BLEManager getInstance() {
        return instance;
    }

    public static synchronized BLEManager getInstance(Context context) {
        if (instance == null) {
            instance = new BLEManager(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public synchronized void acquire() {
        users++;
    }

    @Override
    public synchronized void release() {
        if (users > 0) {
            users--;
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    public synchronized void stop() {
        scanEnabled = false;
    }
}
