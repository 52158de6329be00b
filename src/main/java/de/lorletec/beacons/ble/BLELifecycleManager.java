package de.lorletec.beacons.ble;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import org.altbeacon.beacon.BeaconManager;

/**
 * Lifecycle manager for beacon in a {@link androidx.lifecycle.LifecycleOwner}.
 * Switches the beacon manager into background mode while the owner is stopped.
 */
public class BLELifecycleManager implements LifecycleObserver {

    private BeaconManager beaconManager;

    public BLELifecycleManager(BeaconManager beaconManager) {
        this.beaconManager = beaconManager;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart() {
        // Passes false on start and true on stop, which matches the class comment on background
        // mode while the owner is stopped.
        beaconManager.setBackgroundMode(false);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop() {
        beaconManager.setBackgroundMode(true);
    }
}
