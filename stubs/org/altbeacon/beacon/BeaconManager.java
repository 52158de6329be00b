// Stand-in for the Android Beacon Library (org.altbeacon:android-beacon-library, an AAR): the
// app's beacon scanner. While regions are monitored it runs Bluetooth LE scans in cycles (in the
// background a 10 s scan every 5 minutes), reads each advertisement with its beacon parsers and
// tells the monitor notifiers when a beacon of a region comes into range and when none of it was
// seen for 10 s.
package org.altbeacon.beacon;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class BeaconManager {

    private static final long FOREGROUND_SCAN_PERIOD = 1100;
    private static final long BACKGROUND_SCAN_PERIOD = 10000;
    private static final long BACKGROUND_BETWEEN_SCAN_PERIOD = 300000;
    private static final long REGION_EXIT_PERIOD = 10000;

    private static BeaconManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * This list starts empty, while the Android Beacon Library's manager starts with an AltBeacon
     * parser, so here a layout must be added before any beacon is seen.
     */
    private final List<BeaconParser> beaconParsers = new CopyOnWriteArrayList<>();
    private final List<MonitorNotifier> monitorNotifiers = new CopyOnWriteArrayList<>();
    private final List<Region> monitored = new ArrayList<>();
    /** The regions in range, with the time a beacon of each was seen last. */
    private final Map<Region, Long> lastSeen = new HashMap<>();
    private final Runnable cycle = this::cycle;
    private BluetoothLeScanner scanner;
    private boolean backgroundMode;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            seen(result);
        }
    };

    private BeaconManager(Context context) {
        this.context = context;
    }

    public static synchronized BeaconManager getInstanceForApplication(Context context) {
        // One per Application (each Robolectric test makes a new one).
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new BeaconManager(app);
        }
        return instance;
    }

    public List<BeaconParser> getBeaconParsers() {
        return beaconParsers;
    }

    public void addMonitorNotifier(MonitorNotifier notifier) {
        if (!monitorNotifiers.contains(notifier)) {
            monitorNotifiers.add(notifier);
        }
    }

    public boolean removeMonitorNotifier(MonitorNotifier notifier) {
        return monitorNotifiers.remove(notifier);
    }

    /** Monitors the region (in place of one with the same unique id). */
    public void startMonitoring(Region region) {
        remove(region);
        monitored.add(region);
        if (monitored.size() == 1) {
            cycle();
        }
    }

    public void stopMonitoring(Region region) {
        remove(region);
        if (monitored.isEmpty()) {
            handler.removeCallbacks(cycle);
            stopScan();
        }
    }

    public void setBackgroundMode(boolean backgroundMode) {
        if (this.backgroundMode == backgroundMode) {
            return;
        }
        this.backgroundMode = backgroundMode;
        // the new scan periods apply from now
        if (!monitored.isEmpty()) {
            handler.removeCallbacks(cycle);
            stopScan();
            cycle();
        }
    }

    private void remove(Region region) {
        for (Region r : new ArrayList<>(monitored)) {
            if (r.getUniqueId().equals(region.getUniqueId())) {
                monitored.remove(r);
                lastSeen.remove(r);
            }
        }
    }

    /** Ends a scan period (and the regions not seen for long), then starts the next one. */
    private void cycle() {
        boolean scanned = scanner != null;
        stopScan();
        long now = SystemClock.elapsedRealtime();
        for (Map.Entry<Region, Long> e : new ArrayList<>(lastSeen.entrySet())) {
            if (now - e.getValue() > REGION_EXIT_PERIOD) {
                lastSeen.remove(e.getKey());
                for (MonitorNotifier n : monitorNotifiers) {
                    n.didExitRegion(e.getKey());
                    n.didDetermineStateForRegion(MonitorNotifier.OUTSIDE, e.getKey());
                }
            }
        }
        if (monitored.isEmpty()) {
            return;
        }
        if (scanned && backgroundMode) {
            handler.postDelayed(cycle, BACKGROUND_BETWEEN_SCAN_PERIOD);
            return;
        }
        startScan();
        handler.postDelayed(cycle, backgroundMode ? BACKGROUND_SCAN_PERIOD : FOREGROUND_SCAN_PERIOD);
    }

    private void startScan() {
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // with Bluetooth off there is no scanner: the next period tries again
        scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.startScan(scanCallback);
        }
    }

    private void stopScan() {
        if (scanner != null) {
            scanner.stopScan(scanCallback);
            scanner = null;
        }
    }

    private void seen(ScanResult result) {
        List<Identifier> identifiers = null;
        for (BeaconParser parser : beaconParsers) {
            if (identifiers == null && result.getScanRecord() != null) {
                identifiers = parser.parse(result.getScanRecord().getBytes());
            }
        }
        if (identifiers == null) {
            return;
        }
        for (Region region : new ArrayList<>(monitored)) {
            if (region.matchesIdentifiers(identifiers) && monitored.contains(region)
                    && lastSeen.put(region, SystemClock.elapsedRealtime()) == null) {
                for (MonitorNotifier n : monitorNotifiers) {
                    n.didEnterRegion(region);
                    n.didDetermineStateForRegion(MonitorNotifier.INSIDE, region);
                }
            }
        }
    }
}
