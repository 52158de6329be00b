// Stand-in for the Android Beacon Library (org.altbeacon:android-beacon-library, an AAR): the
// app's beacon scanning settings; it scans slower in the background.
package org.altbeacon.beacon;

public class BeaconManager {

    private boolean backgroundMode;

    public void setBackgroundMode(boolean backgroundMode) {
        this.backgroundMode = backgroundMode;
    }
}
