/*
 * Runs as a foreground Android service that shares one BLE scanner among heart-rate, beacon,
 * cardio, Ixrolio and location searches, and keeps one heart-rate device. Requests arrive as
 * intent actions in onStartCommand or as calls on the binder, and scanner results come back
 * through the ScanInterface methods. For heart rate, the scanner reports the named device,
 * onHrDeviceFound subscribes to connection events and connects, and the first heart-rate sample
 * marks it connected; in mode 1 that also starts the group-beacon scan. The scanner is created
 * lazily by whichever request comes first and is released only when idle. The notification enters
 * the foreground only once an activity intent is known.
 */
package de.lorletec.elnoro;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import dagger.Lazy;
import dagger.android.AndroidInjection;

import de.ixreno.scanner.BLEScanner;
import de.ixreno.scanner.ScanBeacon;
import de.ixreno.scanner.ScanInterface;
import de.lorletec.api.interfaces.BeaconsApi;
import de.lorletec.api.model.Beacon;
import de.lorletec.common.beacons.HrConsumerInterface;
import de.lorletec.common.beacons.PusherHrConsumer;
import de.lorletec.common.model.BeaconJson;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.utils.Strings;
import de.lorletec.elnoro.ble.DeviceCallback;
import de.lorletec.elnoro.ble.ElnoroDevice;
import de.lorletec.elnoro.ble.mds.MDS;
import de.lorletec.elnoro.model.MdsConnectedDevice;
import de.lorletec.elnoro.model.MdsDeviceInfo;
import de.lorletec.elnoro.utils.MdsLog;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Foreground Android service that owns one shared BLEScanner and, in HR mode, one ElnoroDevice;
 * bound clients talk to it through BleSensorServiceBinder and receive events via UiCallbacks.
 */
public class BleBeaconsService extends Service implements ScanInterface {
    /**
     * Filled in by BleBeaconsService_MembersInjector when onCreate calls AndroidInjection.inject;
     * the API object itself is created only on the first get() in handleGroupBeacon.
     */
    @Inject
    Lazy<BeaconsApi> beaconsApi;

    /**
     * The same id is used by startForeground, the notify updates and every cancel, so they all act
     * on one notification.
     */
    private static final int NOTIFICATION_ID = 104;
    private BleSensorServiceBinder binder;
    /**
     * Shared by all features and created on first need; releaseScanner drops it only while it
     * reports no active scan.
     */
    private BLEScanner scanner;
    /**
     * Comes from the last ACTION_START; connectHrDevice starts beacon scanning after the HR
     * connection only when this is 1.
     */
    private int mode;
    private CompositeDisposable disposables;
    private ElnoroDevice elnoroDevice;
    /**
     * Set from EXTRA_MODE_BOOL in mode 5, and shown as a notification line by
     * dispatchHeartRateUpdate.
     */
    private boolean cardioConnected;

    /**
     * Holds the latest sample, which is formatted into the notification only while the device is
     * marked connected.
     */
    private float heartRate;
    private String hrDeviceId;
    /**
     * Address of the beacon whose target info was sent last; sightings of the same beacon send
     * nothing more.
     */
    private String lastBeaconId;
    /**
     * Refreshed from hasPusherConsumer on each heart-rate sample; buildNotification adds or
     * removes the disconnect action from it.
     */
    private boolean pusherConnected;
    /**
     * Recreated empty by startBeaconScanning, so each new beacon scan looks every beacon up again.
     */
    private Set<String> seenBeaconIds;
    /**
     * Activity intent from ACTION_START: it is the notification's tap target, and without it
     * updateNotification never enters the foreground.
     */
    private Intent contentIntent;
    /**
     * True while the current builder carries the pusher disconnect action; each new builder resets
     * it.
     */
    private boolean disconnectActionAdded;
    /**
     * Tells updateNotification whether to call startForeground or notify, and tells
     * stopForegroundIfIdle whether there is anything to stop.
     */
    private boolean foregroundStarted;
    /**
     * Reused across updates so that title, intents and actions persist; it is rebuilt only to drop
     * the disconnect action.
     */
    private NotificationCompat.Builder notificationBuilder;

    public BleBeaconsService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets the same lazily created binder, so all clients share one callbacks slot
        // and one consumer set.
        return getBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        // Injecting before super.onCreate means beaconsApi is set before any command is handled.
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent (a sticky restart) or an intent without an action does nothing;
        // START_STICKY asks the system to recreate the service after it is killed.
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case "ACTION_START":
                        contentIntent = intent.getParcelableExtra("EXTRA_INTENT");
                        // A missing mode counts as 1, which means heart rate followed by beacon
                        // scanning.
                        mode = intent.getIntExtra("EXTRA_MODE", 1);
                        switch (mode) {
                            case 0:
                            case 1:
                                // Modes 0 and 1 both run the HR search and differ only in
                                // connectHrDevice; an empty or missing id turns startHrScan into a
                                // stop.
                                hrDeviceId = intent.getStringExtra("EXTRA_HR_DEVICE_ID");
                                startHrScan();
                                break;
                            case 2:
                                // initialize the Elnoro library if needed
                                MDS mds = MDS.Instance;
                                if (!mds.isInit()) {
                                    mds.initialize(this);
                                }
                                if (scanner == null) {
                                    // Passing the service as both context and callback routes the
                                    // scanner's events back into this class's ScanInterface
                                    // methods.
                                    scanner = new BLEScanner(this, this);
                                }
                                // unbind from the HR connection and related devices
                                disposeSubscriptions();
                                break;

                            case 4:
                                // Mode 4 starts the cardio scan unless EXTRA_MODE_BOOL is false,
                                // which stops it.
                                toggleCardioScan(intent.getBooleanExtra("EXTRA_MODE_BOOL", true));
                                break;

                            case 5:
                                // Mode 5 takes the connection state from the caller, ends the
                                // cardio scan and refreshes the notification, so "Cardio Machine
                                // connected" can show even without heart rate.
                                cardioConnected = intent.getBooleanExtra("EXTRA_MODE_BOOL", true);
                                toggleCardioScan(false);
                                dispatchHeartRateUpdate();
                                break;

                            case 6:
                                // Mode 6 starts the Ixrolio scan for a non-empty address and stops
                                // it otherwise; other mode values, such as 3, do nothing.
                                String deviceId = intent.getStringExtra("EXTRA_DATA");
                                startIxrolioScan(deviceId);
                                break;
                        }
                        break;
                    case "ACTION_START_MOVEMENT_BEACON":
                        BeaconJson parcelableExtra = intent.getParcelableExtra("EXTRA_DATA");
                        // Without a BeaconJson extra the scanner is neither created nor changed.
                        if (parcelableExtra != null) {
                            if (scanner == null) {
                                scanner = new BLEScanner(this, this);
                            }
                            scanner.setTargetBeacon(parcelableExtra);
                        }
                        break;
                    case "ACTION_STOP_MOVEMENT_BEACON":
                        if (scanner != null) {
                            scanner.clearTargetBeacon();
                        }
                        break;
                    case "ACTION_STOP_LOCATIONS":
                        if (scanner != null) {
                            scanner.unlockDiscovery();
                        }
                        break;
                    case "ACTION_STOP_FROM_USER"://user stopped the service, it needs to reset everything
                        stopServiceFromUser();
                        break;
                    case "ACTION_DISCONNECT_FROM_PUSHER":
                        disconnectPusher();
                        break;
                    case "ACTION_STOP_HOST_ACTIVITY":
                        // Only the MDS connection subscription is dropped; the scanner and the HR
                        // device stay.
                        disposeSubscriptions();
                        break;
                }
            }
        }
        return START_STICKY;
    }

    /**
     * The user stopped the service - reset everything
     */
    private void stopServiceFromUser() {
        // The scanner, subscription, HR device and consumers are torn down, and releaseConsumers
        // also sends onServiceStopped to the UI, before the service leaves the foreground and
        // stops.
        if (scanner != null) {
            scanner.stopScan();
            scanner.release();
            scanner = null;
        }
        disposeSubscriptions();
        if (elnoroDevice != null) {
            elnoroDevice.disconnect();
            elnoroDevice = null;
        }
        if (binder != null) {
            binder.releaseConsumers();
        }
        cardioConnected = false;
        // Resetting the flag lets a later start of the service enter the foreground again.
        foregroundStarted = false;
        stopForeground(true);
        stopSelf();
        NotificationManagerCompat.from(this).cancel(NOTIFICATION_ID);
    }

    private void disconnectPusher() {
        if (binder != null) {
            // Only pusher consumers are unsubscribed; other consumers keep receiving heart rate.
            binder.stopConsumers();
        }
    }

    private BleSensorServiceBinder getBinder() {
        if (binder == null) {
            binder = new BleSensorServiceBinder();
        }
        return binder;
    }

    private void startHrScan() {
        // An empty hrDeviceId means stop: the target name is cleared, the subscription and device
        // are dropped, and the foreground ends if nothing else is active.
        if (Empty.isEmpty(this.hrDeviceId)) {
            if (scanner != null) {
                scanner.clearTargetName();
            }
            disposeSubscriptions();
            if (elnoroDevice != null) {
                elnoroDevice.disconnect();
                elnoroDevice = null;
            }
            stopForegroundIfIdle();
            return;
        }

        // If contentIntent has not been set yet, this update is silently skipped inside
        // updateNotification.
        updateNotification("Searching HR device...");
        if (scanner == null) {
            scanner = new BLEScanner(this, this);
        }
        // The scanner's later report of this device arrives in onBeaconFound with type 0.
        scanner.setTargetName(hrDeviceId);
    }

    /**
     * Subscribe to the connection changes of the Elnoro devices
     */
    private void subscribeConnectionChanges() {
        MDS mds = MDS.Instance;
        mds.initialize(this);
        // The old subscription is disposed first, so repeated finds of the HR device leave one
        // listener, not several.
        disposeSubscriptions();
        disposables = new CompositeDisposable();
        // respond changes to connection
        disposables.add(mds.addConnectionChangeListener().subscribe(this::onDeviceConnectionChanged));
    }

    /**
     * Cleanup the disposables
     */
    private void disposeSubscriptions() {
        // It is null-checked and then cleared, so calling it again does nothing.
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
    }

    /**
     * Connects the HR device
     */
    private void connectHrDevice() {
        // Expects elnoroDevice to be set; it is called only from onDeviceConnectionChanged after
        // the event's MAC matched that device.
        updateNotification("Connecting... 50%");
        sendStatusToUi("Connecting... 50%");
        elnoroDevice.getBattery(new DeviceCallback() {
            @Override
            public void onBatteryLevel(int level) {
                sendStatusToActivity("HR battery level: " + level + "%");
            }
        });
        elnoroDevice.startHeartRate(new DeviceCallback() {
            @Override
            public void onHeartRate(float hr) {
                // The device may have been dropped by a user stop or an empty HR id before a late
                // sample arrives; such samples are ignored.
                if (elnoroDevice == null) {
                    return;
                }

                // The connected flag marks the first sample, so the notification and UI switch to
                // connected once and, in mode 1, beacon scanning starts once.
                if (!elnoroDevice.connected) {
                    elnoroDevice.connected = true;
                    updateNotification("Connected... 100%");
                    sendStatusToUi("Connected... 100%");
                    getBinder().notifyUiConnected();
                    if (mode == 1) {
                        startBeaconScanning();
                    }

                }

                // Consumers get every sample first; the pusher state and rate are then stored
                // before the rebuild, so buildNotification sees the current pusher state.
                getBinder().dispatchHeartRate(hr);

                pusherConnected = getBinder().hasPusherConsumer();
                heartRate = hr;
                dispatchHeartRateUpdate();
            }
        });
    }

    private void onDeviceConnectionChanged(MdsConnectedDevice mdsConnectedDevice) {
        MdsDeviceInfo deviceInfo = mdsConnectedDevice.getCompatDeviceInfo();
        // Events without device info are ignored.
        if (deviceInfo == null) {
            return;
        }
        // A non-null connection means connected; a disconnect is only logged and leaves
        // elnoroDevice as it is.
        boolean appConnectedToSensor = mdsConnectedDevice.getConnection() != null;
        // Events of other devices (e.g. a movement beacon) leave the HR device alone.
        boolean hrDevice = elnoroDevice != null && elnoroDevice.address.equals(deviceInfo.mac);
        if (appConnectedToSensor) {
            if (hrDevice) {
                // The serial is stored on the matching device before connectHrDevice runs.
                elnoroDevice.connectionId = deviceInfo.serial;
            }
            MdsLog.log("Device connected: " + deviceInfo.mac);
        } else {
            MdsLog.log("Device disconnected: " + deviceInfo.mac);
        }

        // Only a connect event for the HR device's MAC starts the HR setup; a repeated connect for
        // that MAC repeats it.
        if (appConnectedToSensor && hrDevice) {
            connectHrDevice();
        }
    }

    /**
     * Start searching for beacons
     */
    private void startBeaconScanning() {
        // A fresh set on each start means beacons from an earlier scan are looked up again.
        seenBeaconIds = Collections.newSetFromMap(new ConcurrentHashMap<>());
        scanner.resetWindow();
    }

    @Override
    public boolean filterDevice(String address, ScanResult result, BluetoothDevice device, int rssi, byte[] data, boolean isDiscoverable) {
        if (binder != null) {
            // Raw results reach the UI only when a client has bound and set callbacks.
            binder.forwardScanResult(address, result, device, rssi, data, isDiscoverable);
        }
        return false;
    }

    @Override
    public void onSearchTimeout() {// the scan finished without finding the device - showing an error
        // The error names the id before it is cleared; the UI then hears onHrDeviceNotFound, and
        // the foreground ends if nothing else is running.
        sendStatusToActivity(getString(R.string.bleErrorText, hrDeviceId));
        hrDeviceId = null;
        if (binder != null) {
            binder.notifyUiDisconnected();
        }
        stopForegroundIfIdle();
    }

    @Override
    public void onError(String message) {//show status message
        // The message goes both to the notification, when a foreground is possible, and to the
        // activity through onMessage.
        updateNotification(message);
        sendStatusToActivity(message);
    }

    @Override
    public void onBeaconFound(int type, ScanBeacon beacon) {
        // Type 0 is the HR device, 1 a plain beacon passed to the UI, and 2 a group-class beacon
        // looked up on the server; any other type is ignored.
        switch (type) {
            case 0:// called when the HR device is found
                onHrDeviceFound(beacon.address);
                break;

            case 2:
                handleGroupBeacon(beacon);
                break;

            case 1:
                forwardBeacon(beacon);
                break;
        }
    }

    @Override
    public void onDeviceEvent(int type, BluetoothDevice device) {
        // Type 3 reports an Ixrolio device; whatever the type, the scanner is released afterwards
        // if it is no longer scanning.
        if (type == 3) {
            onIxrolioDeviceFound(device);
        }
        releaseScanner();
    }

    /**
     * The HR device was found - start the subscriptions to connect to that device
     *
     * @param address
     */
    public void onHrDeviceFound(String address) {
        // The listener is registered before connectHr starts the connection, so the connect event
        // for this address reaches onDeviceConnectionChanged.
        subscribeConnectionChanges();
        // found again: the earlier connection goes first
        if (elnoroDevice != null) {
            elnoroDevice.disconnect();
        }

        // Once elnoroDevice is replaced, connection events are matched against the new address.
        elnoroDevice = new ElnoroDevice(this, address);
        elnoroDevice.connectHr(null);

        updateNotification("HR device found. Connecting 25%...");
        sendStatusToUi("HR device found. Connecting 25%...");
    }

    private void forwardBeacon(ScanBeacon beacon) {
        if (binder != null) {
            binder.notifyBeacon(beacon);
        }
    }

    private void onIxrolioDeviceFound(BluetoothDevice bluetoothDevice) {
        if (binder != null) {
            binder.notifyDeviceFound(bluetoothDevice);
        }
        updateNotification("Searching Ixrolio device...");
    }

    private void handleGroupBeacon(ScanBeacon beacon) {
        // Beacons already seen are not looked up again (unless the lookup failed); stored target
        // info is resent only when the nearest beacon changes, so repeated sightings of the same
        // one send nothing.
        if (seenBeaconIds.contains(beacon.address)) {
            // For example, if beacon A already has target info and lastBeaconId is B, A's info is
            // sent and lastBeaconId becomes A; later sightings of A send nothing.
            if (!Empty.isEmpty(beacon.targetInfo) && !beacon.address.equals(lastBeaconId)) {
                lastBeaconId = beacon.address;
                getBinder().sendBeaconInfo(beacon.targetInfo);
            }
            return;
        }
        // The address is added before the lookup, so sightings while a request is pending don't
        // start a second one.
        seenBeaconIds.add(beacon.address);

        // skip beacons that don't have all the data
        if (!beacon.isValid()) {
            return;
        }
        // Without the API, group beacons are marked seen but never resolved.
        BeaconsApi api = beaconsApi != null ? beaconsApi.get() : null;
        if (api == null) {
            return;
        }
        Call<List<Beacon>> listCall = api.getClassPlaylistBeacons(beacon.uuid, beacon.major, beacon.minor);
        listCall.enqueue(new Callback<List<Beacon>>() {
            @Override
            public void onResponse(Call<List<Beacon>> call, Response<List<Beacon>> response) {
                // Only the first entry is used; for target "12" and device "3" the info is "12,3".
                // A successful but empty reply keeps the address in the seen set, so it is not
                // asked for again during this scan.
                if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                    sendStatusToActivity("Group Class found");
                    Beacon
                            byPosition = response.body().get(0);
                    beacon.targetInfo = byPosition.target + "," + byPosition.device;
                    lastBeaconId = beacon.address;
                    if (binder != null) {
                        binder.sendBeaconInfo(beacon.targetInfo);
                    }
                } else if (!response.isSuccessful()) {
                    // the request failed: looked up again when it is seen next
                    seenBeaconIds.remove(beacon.address);
                }
            }

            @Override
            public void onFailure(Call<List<Beacon>> call, Throwable t) {
                // looked up again when it is seen next
                seenBeaconIds.remove(beacon.address);
            }
        });
    }

    private void toggleCardioScan(boolean isScan) {
        // Starting creates the scanner if needed and locks it; stopping unlocks it and can release
        // the scanner and end the foreground.
        if (isScan) {
            updateNotification("Searching Cardio machine...");
            if (scanner == null) {
                scanner = new BLEScanner(this, this);
            }
            scanner.lockScan();
        } else {
            if (scanner != null) {
                scanner.unlockScan();
            }
            stopForegroundIfIdle();
        }
    }

    private void startIxrolioScan(String deviceId) {
        // The address is handed to the scanner as pending; the found device comes back through
        // onDeviceEvent with type 3.
        if (!Empty.isEmpty(deviceId)) {
            updateNotification("Searching Ixrolio device...");
            if (scanner == null) {
                scanner = new BLEScanner(this, this);
            }
            scanner.setPendingAddress(deviceId);
        } else {
            if (scanner != null) {
                scanner.clearPendingAddress();
            }
            stopForegroundIfIdle();
        }
    }



    private void sendStatusToUi(String message) {
        // Goes to onStatusMessage; nothing is sent before a client has bound and set callbacks.
        if (binder != null) {
            binder.sendMessageToUi(message);
        }
    }

    private void sendStatusToActivity(String message) {
        // Goes to onMessage, unlike sendStatusToUi, which uses onStatusMessage.
        if (binder != null) {
            binder.sendMessageToCallbacks(message);
        }
    }

    private void updateNotification(String... messages) {
        // The first message becomes the content text. The first call after contentIntent is set
        // starts the foreground, and later calls replace the notification through notify.
        if (Empty.isEmptyArray(messages)) {
            return;
        }
        if (!foregroundStarted) {
            // start foreground if we have already something in the contentIntent (most likely the activity)
            if (contentIntent == null) {
                return;
            }
            foregroundStarted = true;
            startForeground(NOTIFICATION_ID, buildNotification(messages));
        } else {
            NotificationManagerCompat manager = NotificationManagerCompat.from(this);
            manager.notify(NOTIFICATION_ID, buildNotification(messages));
        }
    }

    private void releaseScanner() {
        // The scanner is released only when idle, so a scan still running for another feature
        // keeps it.
        if (scanner != null && !scanner.isScanning()) {
            scanner.release();
            scanner = null;
        }
    }

    private void stopForegroundIfIdle() {
        releaseScanner();
        // The foreground ends only after the scanner is released and no HR device exists; the flag
        // change and stopForeground are done on the main thread, and calls from other threads are
        // posted there.
        if (scanner == null && foregroundStarted && elnoroDevice == null) {
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                foregroundStarted = false;
                stopForeground(true);
                NotificationManagerCompat.from(this).cancel(NOTIFICATION_ID);
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        foregroundStarted = false;
                        stopForeground(true);
                        NotificationManagerCompat.from(BleBeaconsService.this).cancel(NOTIFICATION_ID);
                    }
                });
            }
        }
    }

    private void dispatchHeartRateUpdate() {
        // With the device connected at 72.5 and cardio connected, this gives "Heart Rate: 72.5
        // BPM" as the content text and both lines in the big text; with neither, the notification
        // stays unchanged.
        List<String> items = new ArrayList<>();
        if (elnoroDevice != null && elnoroDevice.connected) {
            items.add(String.format("Heart Rate: %.1f BPM", heartRate));
        }

        if (cardioConnected) {
            items.add("Cardio Machine connected");
        }
        if (Empty.isEmptyCollection(items)) {// nothing to show - keep the notification as it is
            return;
        }

        //forward data to notification
        updateNotification(items.toArray(new String[0]));
    }

    private Notification buildNotification(String... messages) {
        // Expects at least one message, which updateNotification checks. The disconnect action is
        // added once while a pusher is active, and once the pusher is gone a fresh builder
        // replaces the old one to drop it.
        if (notificationBuilder == null) {
            notificationBuilder = createNotificationBuilder();
        }

        if (pusherConnected) {
            if (!disconnectActionAdded) {
                disconnectActionAdded = true;
                notificationBuilder.addAction(new NotificationCompat.Action(0,
                        getString(R.string.bleStatusText),
                        PendingIntent.getService(this, 0,
                                new Intent(this, BleBeaconsService.class)
                                        .setAction("ACTION_DISCONNECT_FROM_PUSHER"),
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)));
            }

        } else if (disconnectActionAdded) {
            notificationBuilder = createNotificationBuilder();
        }

        if (messages.length > 1) {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(Strings.join("\n", messages));
            notificationBuilder.setStyle(bigTextStyle);
        } else {
            // A single message clears the big-text style left from an earlier multi-line update.
            notificationBuilder.setStyle(null);
        }

        notificationBuilder.setContentText(messages[0]);

        return notificationBuilder.build();
    }

    private NotificationCompat.Builder createNotificationBuilder() {
        // Each new builder starts without the disconnect action, so the flag is reset here; its
        // own action sends ACTION_STOP_FROM_USER back to this service.
        disconnectActionAdded = false;
        return new NotificationCompat.Builder(this, "CHANNEL_PN_BEACONS")
                .setContentTitle(getString(R.string.beaconNotificationTitle))
                .setSmallIcon(R.drawable.ic_notification)
                .setContentIntent(PendingIntent.getActivity(this, 0, contentIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .addAction(new NotificationCompat.Action(0,
                        getString(R.string.bleSearchText),
                        PendingIntent.getService(this, 0,
                                new Intent(this, BleBeaconsService.class)
                                        .setAction("ACTION_STOP_FROM_USER"),
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)));
    }

    /**
     * Events a bound client receives; every binder method calls them only when callbacks have been
     * set.
     */
    public interface UiCallbacks {
        void onHrConnected();

        void onHrDeviceNotFound();

        void onBeacon(ScanBeacon beacon);

        void onScanResult(String address, ScanResult result, BluetoothDevice device, int rssi, byte[] data, boolean isDiscoverable);

        void onIxrolioDeviceFound(BluetoothDevice device);

        void onServiceStopped();

        void onPusherDisconnected();

        void onBeaconInfo(String info);

        void onMessage(String message);

        void onStatusMessage(String message);
    }

    /**
     * An inner class, so its methods act directly on the service's scanner, device and
     * notification. It holds one callbacks slot and the set of heart-rate consumers.
     */
    public class BleSensorServiceBinder extends Binder {
        private UiCallbacks callbacks;
        private HashSet<HrConsumerInterface> consumers;

        /**
         * True when at least one PusherHrConsumer reports itself active.
         */
        boolean hasPusherConsumer() {
            if (Empty.isEmptyCollection(consumers)) {
                return false;
            }
            for (HrConsumerInterface consumer : consumers) {
                if (consumer instanceof PusherHrConsumer) {
                    if (((PusherHrConsumer) consumer).isActive()) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * There is only one slot: a second client replaces the first, and null stops events.
         */
        public void setCallbacks(UiCallbacks callback) {
            callbacks = callback;
        }

        public void sendMessageToUi(String message) {
            if (callbacks != null) {
                callbacks.onStatusMessage(message);
            }
        }

        /**
         * disconnect the pusher consumers and notify the UI
         */
        void stopConsumers() {
            // Each PusherHrConsumer is unsubscribed but stays in the set; the UI hears
            // onPusherDisconnected only when the set is not empty.
            if (Empty.isEmptyCollection(consumers)) {
                return;
            }
            for (HrConsumerInterface consumer : consumers) {
                if (consumer instanceof PusherHrConsumer) {
                    ((PusherHrConsumer) consumer).unsubscribe();
                }
            }
            if (callbacks != null) {
                callbacks.onPusherDisconnected();
            }
        }

        public void notifyUiConnected() {
            if (callbacks != null) {
                callbacks.onHrConnected();
            }
        }

        boolean isHrConnected() {
            // Reads the service's current device state.
            return elnoroDevice != null && elnoroDevice.connected;
        }

        public void notifyUiDisconnected() {
            if (callbacks != null) {
                callbacks.onHrDeviceNotFound();
            }
        }

        public void dispatchHeartRate(float hr) {
            // Disabled consumers stay registered but skip samples.
            if (Empty.isEmptyCollection(consumers)) {
                return;
            }
            for (HrConsumerInterface consumer : consumers) {
                if (consumer.isEnabled()) {
                    consumer.onHeartRate(hr);
                }
            }
        }

        public void notifyDeviceFound(BluetoothDevice device) {
            if (callbacks != null) {
                callbacks.onIxrolioDeviceFound(device);
            }
        }

        public void sendBeaconInfo(String id) {
            if (callbacks != null) {
                callbacks.onBeaconInfo(id);
            }
        }

        public void notifyBeacon(ScanBeacon beacon) {
            if (callbacks != null) {
                callbacks.onBeacon(beacon);
            }
        }

        public void forwardScanResult(String address, ScanResult result, BluetoothDevice device, int rssi, byte[] data, boolean isDiscoverable) {
            if (callbacks != null) {
                callbacks.onScanResult(address, result, device, rssi, data, isDiscoverable);
            }
        }

        public void releaseConsumers() {
            // The UI is told first; then each consumer is released and the set emptied, so later
            // samples reach nobody.
            if (callbacks != null) {
                callbacks.onServiceStopped();
            }
            if (!Empty.isEmptyCollection(consumers)) {
                for (HrConsumerInterface consumer : consumers) {
                    consumer.release();
                }
                consumers.clear();
            }
        }

        public void removeConsumer(HrConsumerInterface consumer) {
            if (consumer == null) {
                return;
            }
            // A null or empty set has nothing to remove.
            if (Empty.isEmptyCollection(consumers)) {
                return;
            }
            consumers.remove(consumer);
        }

        public void addConsumer(HrConsumerInterface consumer) {
            if (consumer == null) {
                return;
            }

            // The set is created on the first add; a consumer already present is not added again.
            if (consumers == null) {
                consumers = new HashSet<>();
            } else if (consumers.contains(consumer)) {
                return;
            }

            consumers.add(consumer);
        }

        public void addConsumers(HashSet<HrConsumerInterface> consumers) {
            if (consumers == null) {
                return;
            }

            // With no set yet, the given set is copied rather than kept.
            if (this.consumers == null) {
                this.consumers = new HashSet<>(consumers);
            } else {
                for (HrConsumerInterface consumer : consumers) {
                    if (!this.consumers.contains(consumers)) {
                        this.consumers.add(consumer);
                    }
                }
            }
        }

        public void startMovementBeacon(BeaconJson beaconDetails) {
            // Unlike ACTION_START_MOVEMENT_BEACON, this does nothing when no scanner exists.
            if (scanner != null) {
                scanner.setTargetBeacon(beaconDetails);
            }
        }

        public void requestIxrolioScan(String address) {
            startIxrolioScan(address);
        }

        public void startLocationScan(HashSet<String> beacons) {
            // Creates the shared scanner if needed and locks discovery; stopLocations or
            // ACTION_STOP_LOCATIONS unlocks it.
            if (scanner == null) {
                scanner = new BLEScanner(BleBeaconsService.this, BleBeaconsService.this);
            }
            scanner.lockDiscovery();
        }

        public void stopLocations() {
            if (scanner != null) {
                scanner.unlockDiscovery();
            }
        }

        public void stopMovementBeacon() {
            if (scanner != null) {
                scanner.clearTargetBeacon();
            }
        }

        public void stopCardioScan() {
            // Only unlocks; unlike toggleCardioScan(false), it neither releases the scanner nor
            // ends the foreground.
            if (scanner != null) {
                scanner.unlockScan();
            }
        }

        /**
         * Stop scanning for Ixrolio
         */
        public void stopIxrolioScan() {
            // A null id takes the stop branch of startIxrolioScan.
            startIxrolioScan(null);
        }


        public void sendMessageToCallbacks(String message) {
            if (callbacks != null) {
                callbacks.onMessage(message);
            }
        }

        public void showForegroundMessage(String message) {
            // Goes through updateNotification, so nothing shows until ACTION_START has provided
            // contentIntent.
            updateNotification(message);
        }
    }
}
