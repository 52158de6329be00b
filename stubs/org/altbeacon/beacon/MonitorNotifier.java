// Stand-in for the Android Beacon Library (org.altbeacon:android-beacon-library, an AAR): what the
// app is told about a monitored region: a beacon of it came into range, or none was seen a while.
package org.altbeacon.beacon;

public interface MonitorNotifier {

    int INSIDE = 1;
    int OUTSIDE = 0;

    void didEnterRegion(Region region);

    void didExitRegion(Region region);

    void didDetermineStateForRegion(int state, Region region);
}
