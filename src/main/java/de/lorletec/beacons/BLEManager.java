package de.lorletec.beacons;

import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.kontakt.sdk.android.cloud.KontaktCloudFactory;
import com.kontakt.sdk.android.cloud.response.CloudCallback;
import com.kontakt.sdk.android.cloud.response.CloudError;
import com.kontakt.sdk.android.cloud.response.CloudHeaders;
import com.kontakt.sdk.android.cloud.response.paginated.Devices;
import com.kontakt.sdk.android.common.model.Device;

import de.lorletec.LorleTecApp;
import de.lorletec.api.job.SendBeaconDataWorkerJob;
import de.lorletec.beacons.ble.BLELifecycleManager;
import de.lorletec.beacons.ble.ZFNRegion;
import de.lorletec.core.notifications.Notifications;
import de.lorletec.interfaces.BLEManagerInterface;

import java.util.HashSet;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.Region;

import timber.log.Timber;

/**
 * The app's Bluetooth LE manager, one per app: the sensor and beacon code acquire it while they
 * use it and release it afterwards. Set up at the app's start with the user's choice whether
 * beacons may be scanned: then it monitors the regions of the account's Kontakt.io beacons
 * ({@link ZFNRegion}). Entering one checks the user in at its venue when the beacon may send API
 * notifications (the check-in shows the beacon's message), else shows the message; stop() ends
 * the monitoring.
 */
public class BLEManager implements BLEManagerInterface, MonitorNotifier {

    /** The iBeacon advertisement, as Kontakt.io beacons send it. */
    private static final String IBEACON_LAYOUT = "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24";

    /**
     * Replaced by each init; null until init or getInstance(Context) runs.
     */
    private static BLEManager instance;

    private final Context context;
    /**
     * The regions being monitored; monitor fills it and stop empties it.
     */
    private final HashSet<ZFNRegion> regions = new HashSet<>();
    private BeaconManager beaconManager;
    private BLELifecycleManager lifecycleManager;
    private boolean scanEnabled;
    /**
     * The number of acquire calls not yet matched by a release.
     */
    private int users;

    private BLEManager(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context, boolean scanEnabled) {
        // One per Application: the manager of an earlier one (tests make one each) stops first.
        if (instance != null) {
            instance.stop();
        }
        // The application context is kept, so the static instance does not hold an activity.
        instance = new BLEManager(context.getApplicationContext());
        instance.scanEnabled = scanEnabled;
        // With scanning off, the manager exists but never touches the BeaconManager.
        if (scanEnabled) {
            instance.startMonitoring();
        }
    }

    /**
     * @return the manager, or null before init
     */
    public static synchronized BLEManager getInstance() {
        return instance;
    }

    /**
     * Before init, this makes a manager that does not scan: scanEnabled stays false and nothing is
     * monitored.
     */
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
        // A release without a matching acquire is ignored, so the count never goes below zero.
        if (users > 0) {
            users--;
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    /** Fetches the account's beacons from the Kontakt.io cloud and monitors a region for each. */
    private void startMonitoring() {
        // The BeaconManager is shared by the whole application.
        beaconManager = BeaconManager.getInstanceForApplication(context);
        beaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout(IBEACON_LAYOUT));
        beaconManager.addMonitorNotifier(this);
        lifecycleManager = new BLELifecycleManager(beaconManager);
        // It is removed again in stop.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleManager);
        // The fetch is asynchronous, so the answer can arrive after stop. monitor checks for that.
        KontaktCloudFactory.create().devices().fetch().execute(new CloudCallback<Devices>() {
            @Override
            public void onSuccess(Devices response, CloudHeaders headers) {
                monitor(response);
            }

            @Override
            public void onError(CloudError error) {
                // On failure no region is monitored and the fetch is not retried.
                Timber.w("Kontakt.io devices not fetched: %s", error.getMessage());
            }
        });
    }

    /**
     * Synchronized with stop, so the regions and the beaconManager are never changed by both at
     * once.
     */
    private synchronized void monitor(Devices devices) {
        // stopped while the devices were fetched
        if (!scanEnabled) {
            return;
        }
        for (Device device : devices.getContent()) {
            regions.add(new ZFNRegion(device));
        }
        for (Region region : ZFNRegion.toRegionList(regions)) {
            beaconManager.startMonitoring(region);
        }
    }

    public synchronized void stop() {
        // Cleared first, so a fetch still in flight adds no regions afterwards.
        scanEnabled = false;
        // The manager was never started because scanning was off, or it has already stopped.
        // Nothing needs undoing.
        if (beaconManager == null) {
            return;
        }
        for (Region region : ZFNRegion.toRegionList(regions)) {
            beaconManager.stopMonitoring(region);
        }
        regions.clear();
        beaconManager.removeMonitorNotifier(this);
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleManager);
        beaconManager = null;
    }

    @Override
    public void didEnterRegion(Region region) {
        // Regions this manager does not hold are ignored, and after stop it holds none.
        ZFNRegion zfnRegion = ZFNRegion.findMatching(regions, region);
        if (zfnRegion == null) {
            return;
        }
        // Beacons that may send API notifications check in through a background job that gets the
        // venue, the app language and the notification's text and click targets. Other beacons
        // only show the notification.
        if (zfnRegion.shouldSendApiNotifications()) {
            Data data = new Data.Builder()
                    .putString("EXTRA_VENUE_UUID", zfnRegion.venueUUID)
                    .putString("EXTRA_XLANG", LorleTecApp.getAppLanguage())
                    .putString("EXTRA_NOTIF_SUBJECT", zfnRegion.message)
                    .putBoolean("EXTRA_NOTIF_ARG1", zfnRegion.openShopOnClick)
                    .putBoolean("EXTRA_NOTIF_ARG2", zfnRegion.openWorkoutOnClick)
                    .build();
            // The request has no constraints, so WorkManager runs it as soon as it can, even with
            // the app in the background.
            WorkManager.getInstance(context).enqueue(
                    new OneTimeWorkRequest.Builder(SendBeaconDataWorkerJob.class).setInputData(data).build());
        } else {
            Notifications.showBeaconNotification(context, zfnRegion.message, zfnRegion.openShopOnClick,
                    zfnRegion.openWorkoutOnClick);
        }
    }

    /**
     * Leaving a region is not acted on.
     */
    @Override
    public void didExitRegion(Region region) {
    }

    /**
     * State changes are not acted on.
     */
    @Override
    public void didDetermineStateForRegion(int state, Region region) {
    }
}
