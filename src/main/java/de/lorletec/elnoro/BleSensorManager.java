/*
 * Links a ComponentActivity to BleBeaconsService and a set of HR consumers. While the activity is
 * started the manager stays bound. Commands with a binder path use the binder while bound.
 * Otherwise they go out as startService intents carrying an action or mode extra, or wait in
 * pendingCallback and pendingFilters until onServiceConnected delivers them. Service callbacks
 * arrive through the UiCallbacks methods and are passed on to BeaconsUiCallbacks, with dialog,
 * toast and connection-result work posted to a main-looper handler. release and teardown unbind,
 * remove the lifecycle observer and clear the activity, after which calls that check the activity
 * do nothing.
 */
package de.lorletec.elnoro;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import de.ixreno.permissions.BlePermissionsCallback;
import de.ixreno.permissions.BlePermissionsManager;
import de.ixreno.scanner.ScanBeacon;
import de.lorletec.beacons.BLEManager;
import de.lorletec.common.beacons.BeaconsManager;
import de.lorletec.common.beacons.BeaconsUiCallbacks;
import de.lorletec.common.beacons.HrConsumerInterface;
import de.lorletec.common.beacons.PusherHrConsumer;
import de.lorletec.common.beacons.PusherSubscriptionCallback;
import de.lorletec.common.model.BeaconJson;
import de.lorletec.common.utils.Empty;
import de.lorletec.interfaces.BLEManagerInterface;
import de.lorletec.interfaces.SimpleCallback;
import de.notifications.Notifications;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

public class BleSensorManager implements BeaconsManager, LifecycleEventObserver, BleBeaconsService.UiCallbacks {

    /**
     * Released in both release and onServiceStopped; create fills it from BLEManager.getInstance.
     */
    private BLEManagerInterface bleManager;
    private ComponentActivity activity;
    private BeaconsUiCallbacks uiCallbacks;
    private BlePermissionsManager permissionsManager;

    private boolean permissionsGranted;

    /**
     * Consumers handed to the service binder: replaced wholesale by connectConsumers, grown by
     * removeConsumer and shrunk by addConsumer and setScanDuration.
     */
    private HashSet<HrConsumerInterface> hrConsumers;
    private Intent hostIntent;
    /**
     * Posts toasts, dialog updates and connection results to the UI thread whatever thread calls
     * in; once release nulls it, those callbacks post nothing.
     */
    private Handler handler;
    private BleBeaconsService.BleSensorServiceBinder binder;
    private ServiceConnection serviceConnection;
    private boolean serviceBound;
    /**
     * True from bindService until onServiceConnected or an unbind, so repeated bindToService and
     * clearBeacons calls return instead of binding twice.
     */
    private boolean serviceBinding;
    /**
     * Exists only while disconnectDevice is searching for a given address.
     */
    private AlertDialog searchDialog;

    /**
     * Run once when the connection arrives, then cleared; a second request before then overwrites
     * the first.
     */
    private SimpleCallback pendingCallback;
    /**
     * MAC filters for a location scan asked for before the binder existed; only the latest set
     * survives, and startScanning discards it.
     */
    private HashSet<String> pendingFilters;

    /**
     * Leaves activity, handler, bleManager and the permissions manager null; methods that check
     * activity return early.
     */
    public BleSensorManager() {}

    public BleSensorManager(final BLEManagerInterface bleManager, final ComponentActivity activity, final Intent hostIntent, final BeaconsUiCallbacks uiCallbacks) {
        this.uiCallbacks = uiCallbacks;
        this.activity = activity;
        this.hostIntent = hostIntent;
        this.bleManager = bleManager;
        // Bound to the main looper so work posted from service callbacks runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        permissionsManager = new BlePermissionsManager(this.activity);
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running; the binding flag is set before
     * the call, so a second call before onServiceConnected returns.
     */
    private void bindToService() {
        if (serviceBound || serviceBinding) {
            return;
        }
        serviceBinding = true;
        createServiceConnection();
        final Intent serviceIntent = new Intent(activity, BleBeaconsService.class);
        activity.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Notification channels exist only from Android 8.0, hence the version check; the BLE manager
     * singleton is looked up with the application context rather than the activity.
     */
    public static BleSensorManager create(final ComponentActivity activity, final Intent bleScanService, final BeaconsUiCallbacks callbacks) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notifications.createNotificationChannel(activity, "CHANNEL_PN_BEACONS", activity.getString(R.string.channel_beacons_name), true);
        }
        return new BleSensorManager(BLEManager.getInstance(activity.getApplicationContext()), activity, bleScanService, callbacks);
    }

    private void createServiceConnection() {
        // One connection object is reused until unbindFromService clears it, so bind and unbind
        // pass the same instance.
        if (serviceConnection != null) {
            return;
        }
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The flags flip first, so the pending callback and filter scan below already see
                // the manager as bound.
                serviceBound = true;
                serviceBinding = false;
                binder = (BleBeaconsService.BleSensorServiceBinder) service;
                binder.setCallbacks(BleSensorManager.this);
                // Hands over the consumer set held at connect time; consumers added later reach
                // the binder through removeConsumer or onConnectionSuccess.
                binder.addConsumers(hrConsumers);
                if (uiCallbacks != null) {
                    // Reports the binder's HR connection as the scan state, so the UI catches up
                    // after each rebind, such as on ON_START.
                    uiCallbacks.onScanStateChanged(binder.isHrConnected());
                }
                // Runs the callback stored by addConsumersAndConnect, then clears it so a later
                // reconnect does not run it again.
                if (pendingCallback != null) {
                    pendingCallback.onSuccess();
                    pendingCallback = null;
                }
                // Starts the scan requested by setTrackedDevices while unbound, then drops the
                // request.
                if (pendingFilters != null) {
                    binder.startLocationScan(pendingFilters);
                    pendingFilters = null;
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Only the flags are reset; binder keeps its last value.
                serviceBound = false;
                serviceBinding = false;
            }
        };
    }

    private void dismissSearchDialog() {
        if (searchDialog != null) {
            // The listener is removed first, so closing the dialog from code does not run
            // onSearchDismissed, which would toast an interruption and send a disconnect.
            searchDialog.setOnDismissListener(null);
            searchDialog.dismiss();
            searchDialog = null;
        }
    }

    /**
     * Every mode intent carries ACTION_START and the host intent given at construction, besides
     * the mode number.
     */
    private Intent createServiceIntent(final int mode) {
        final Intent service = new Intent(activity, BleBeaconsService.class);
        service.setAction("ACTION_START");
        service.putExtra("EXTRA_INTENT", hostIntent);
        // The mode number selects the service operation: 0 device connect, 4 background (cardio)
        // scan, 5 monitoring (cardio connected), 6 data request.
        service.putExtra("EXTRA_MODE", mode);
        return service;
    }

    /**
     * The new set replaces the old one without releasing it. When unbound, the callback waits in
     * pendingCallback and clearBeacons starts and binds the service, so the callback runs in
     * onServiceConnected. If a bind is already under way, clearBeacons returns, but that same
     * connection still runs the callback. When bound, the callback runs at once.
     */
    private void addConsumersAndConnect(HrConsumerInterface[] consumers, final SimpleCallback callback) {
        hrConsumers = new HashSet<>(Arrays.asList(consumers));
        if (!serviceBound) {
            pendingCallback = callback;
            clearBeacons();
        } else {
            callback.onSuccess();
        }
    }

    /**
     * Reached only when the dialog closes by a path other than dismissSearchDialog, which removes
     * this listener; disconnectDevice(null) sends the mode 0 intent with a null id and opens no
     * new dialog.
     */
    private void onSearchDismissed(DialogInterface dialogInterface) {
        onMessage("Connection interrupted");
        disconnectDevice(null);
        if (uiCallbacks != null) {
            uiCallbacks.onBluetoothStateChanged(false);
        }
    }

    private void updateDialogMessage(String message) {
        if (searchDialog != null) {
            searchDialog.setMessage(message);
        }
    }

    /**
     * Runs 200 ms after onHrConnected, on the main thread; the finishing check drops results that
     * land while the activity closes. Each stored consumer is added to the binder, then the UI
     * hears Bluetooth is on.
     */
    private void onConnectionSuccess() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismissSearchDialog();
        if (!Empty.isEmpty(hrConsumers)) {
            for (HrConsumerInterface consumer : hrConsumers) {
                if (binder != null) {
                    binder.addConsumer(consumer);
                }
            }
        }
        if (uiCallbacks != null) {
            uiCallbacks.onBluetoothStateChanged(true);
        }
    }

    /**
     * Failure counterpart of onConnectionSuccess, scheduled by onHrDeviceNotFound: closes the
     * search dialog and reports Bluetooth off.
     */
    private void onConnectionFailed() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismissSearchDialog();
        if (uiCallbacks != null) {
            uiCallbacks.onBluetoothStateChanged(false);
        }
    }

    private void showToast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Does nothing unless bound, so a bind still pending is left alone. Clearing serviceConnection
     * makes the next bind build a fresh connection object.
     */
    private void unbindFromService() {
        if (serviceBound) {
            if (activity != null) {
                if (serviceConnection != null) {
                    activity.unbindService(serviceConnection);
                }
            }
            serviceConnection = null;
            serviceBound = false;
            serviceBinding = false;
        }
    }

    public boolean isActivityNull() {
        return null == activity;
    }

    /**
     * Ties the binding to the activity's started span: unbind on ON_STOP, rebind on ON_START. The
     * observer is added in clearBeacons and removed in teardown.
     */
    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        if (event.equals(Lifecycle.Event.ON_STOP)) {
            unbindFromService();
        } else if (event.equals(Lifecycle.Event.ON_START)) {
            bindToService();
        }
    }

    /**
     * Registers the lifecycle observer, starts the service with ACTION_BIND_SERVICE so it is not
     * tied to the binding alone, then binds. If the activity is already started, addObserver
     * dispatches ON_START at once, which binds; the later bindToService call then returns on the
     * binding flag.
     */
    @Override
    public void clearBeacons() {
        if (activity == null || serviceBinding) {
            return;
        }
        activity.getLifecycle().addObserver(this);
        final Intent service = new Intent(activity, BleBeaconsService.class);
        service.setAction("ACTION_BIND_SERVICE");
        activity.startService(service);
        bindToService();
    }

    /**
     * Always sent as a mode 5 intent, bound or not, with the flag in EXTRA_MODE_BOOL.
     */
    @Override
    public void setMonitoring(boolean value) {
        if (activity == null) {
            return;
        }
        final Intent service = createServiceIntent(5);
        service.putExtra("EXTRA_MODE_BOOL", value);
        activity.startService(service);
    }

    /**
     * Same path as setMonitoring, with mode 4.
     */
    @Override
    public void setBackgroundScan(boolean value) {
        if (activity == null) {
            return;
        }
        final Intent service = createServiceIntent(4);
        service.putExtra("EXTRA_MODE_BOOL", value);
        activity.startService(service);
    }

    /**
     * Consumers are stored and the callback run only after permissions succeed; on a permission
     * error the toast is the only effect.
     */
    @Override
    public void connectConsumers(final SimpleCallback callback, final HrConsumerInterface... consumers) {
        if (activity == null) {
            return;
        }
        ensurePermissions(() -> {
            addConsumersAndConnect(consumers, callback);
        });
    }

    /**
     * A non-null address opens a searching dialog and sends it in EXTRA_HR_DEVICE_ID of a mode 0
     * intent. A null address sends the same intent with no id and no dialog. Any earlier dialog is
     * closed first, so at most one shows. The outcome arrives later through onHrConnected or
     * onHrDeviceNotFound.
     */
    @Override
    public void disconnectDevice(String address) {
        if (activity == null) {
            return;
        }
        dismissSearchDialog();
        if (null != address) {
            searchDialog = new AlertDialog.Builder(activity)
                    .setMessage("Searching HR device...")
                    .setOnDismissListener(dialogInterface -> {
                        onSearchDismissed(dialogInterface);
                    })
                    .show();
        }
        final Intent service = createServiceIntent(0);
        service.putExtra("EXTRA_HR_DEVICE_ID", address);
        activity.startService(service);
    }

    /**
     * Recreates the permissions manager if release cleared it. The callback runs only on success;
     * on error permissionsGranted is cleared and the message is toasted.
     */
    @Override
    public void ensurePermissions(SimpleCallback callback) {
        if (permissionsManager == null) {
            permissionsManager = new BlePermissionsManager(activity);
        }
        permissionsManager.requestPermissions(new BlePermissionsCallback() {
            @Override
            public void onError(String message) {
                permissionsGranted = false;
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {
                permissionsGranted = true;

                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Cancels any location scan queued for the next connection, then calls stopCardioScan when
     * bound; when unbound, nothing is sent.
     */
    @Override
    public void startScanning() {
        pendingFilters = null;

        if (!serviceBound || binder == null) {
            return;
        }
        binder.stopCardioScan();
    }

    /**
     * When bound, the scan starts now. When unbound, the set waits in pendingFilters, replacing
     * any earlier one, and clearBeacons starts and binds the service so onServiceConnected can
     * start it.
     */
    @Override
    public void setTrackedDevices(HashSet<String> macs) {
        if (serviceBound && binder != null) {
            binder.startLocationScan(macs);
        } else {
            pendingFilters = macs;
            if (isActivityNull()) {
                return;
            }
            clearBeacons();
        }
    }

    /**
     * Stops the location scan first when asked, through the binder or an ACTION_STOP_LOCATIONS
     * intent. Then each stored consumer is switched on. PusherHrConsumer instances subscribe to
     * channelName with the sample rate and channel count, and reset themselves on disconnect. Any
     * other consumer just gets enable(). With no consumers, only the stop step happens.
     */
    @Override
    public void addBeacon(String channelName, int sampleRate, int channelCount, boolean stopRemoteScan) {
        onMessage("Subscribing to pusher...");
        if (stopRemoteScan) {
            if (serviceBound && binder != null) {
                binder.stopLocations();
            } else {
                final Intent service = new Intent(activity, BleBeaconsService.class);
                service.setAction("ACTION_STOP_LOCATIONS");
                activity.startService(service);
            }
        }
        if (Empty.isEmpty(hrConsumers)) {
            return;
        }
        for (HrConsumerInterface consumer : hrConsumers) {
            if (consumer instanceof PusherHrConsumer) {
                ((PusherHrConsumer) consumer).subscribe(channelName, new PusherSubscriptionCallback() {
                    @Override
                    public void onConnected() {
                        onMessage("Subscribed...");
                    }

                    @Override
                    public void onDisconnected() {
                        ((PusherHrConsumer) consumer).reset();
                    }
                }, sampleRate, channelCount);
            } else {
                consumer.enable();
            }
        }
    }

    /**
     * When bound, requestIxrolioScan gets the MAC; when unbound, a mode 6 intent carries it in
     * EXTRA_DATA.
     */
    @Override
    public void removeBeacon(String mac) {
        if (serviceBound && binder != null) {
            binder.requestIxrolioScan(mac);
            return;
        }
        final Intent service = createServiceIntent(6);
        service.putExtra("EXTRA_DATA", mac);
        activity.startService(service);
    }

    /**
     * Stops the movement beacon through the binder when bound, otherwise through an
     * ACTION_STOP_MOVEMENT_BEACON intent.
     */
    @Override
    public void stopAll() {
        if (serviceBound && binder != null) {
            binder.stopMovementBeacon();
        } else {
            final Intent service = new Intent(activity, BleBeaconsService.class);
            service.setAction("ACTION_STOP_MOVEMENT_BEACON");
            activity.startService(service);
        }
    }

    /**
     * Passes the BeaconJson to startMovementBeacon when bound; when unbound, it travels as
     * EXTRA_DATA in an ACTION_START_MOVEMENT_BEACON intent.
     */
    @Override
    public void handleBeacon(BeaconJson json) {
        if (serviceBound && binder != null) {
            binder.startMovementBeacon(json);
        } else {
            final Intent service = new Intent(activity, BleBeaconsService.class);
            service.setAction("ACTION_START_MOVEMENT_BEACON");
            service.putExtra("EXTRA_DATA", json);
            activity.startService(service);
        }
    }

    /**
     * Removes every consumer whose getType equals the argument. Each one is released, taken off
     * the binder and dropped through the iterator, which avoids ConcurrentModificationException.
     * For example, WebviewHrNotifier returns type 0, so setScanDuration(0) releases and removes
     * it.
     */
    @Override
    public void setScanDuration(int durationS) {
        final Iterator<HrConsumerInterface> it;
        HrConsumerInterface consumer;
        if (Empty.isEmpty(hrConsumers)) {
            return;
        }
        for (it = hrConsumers.iterator(); it.hasNext(); ) {
            consumer = it.next();
            if (consumer.getType() == durationS) {
                consumer.release();
                if (binder != null) {
                    binder.removeConsumer(consumer);
                }
                it.remove();
            }
        }
    }

    /**
     * Only acts when bound; when unbound, the call has no effect. The channel name goes to
     * showForegroundMessage.
     */
    @Override
    public void unsubscribeChannel(String channelName) {
        if (serviceBound && binder != null) {
            binder.showForegroundMessage(channelName);
        }
    }

    /**
     * Order matters. Consumers are released and the service is told the host stops while activity
     * is still set. teardown then needs activity to unbind and remove the observer, and
     * uiCallbacks to report onScanFinished, so those fields are cleared only afterwards. The
     * consumer set itself is kept.
     */
    @Override
    public void release() {
        if (!Empty.isEmpty(hrConsumers)) {
            for (HrConsumerInterface consumer : hrConsumers) {
                consumer.release();
            }
        }

        if (activity != null) {
            final Intent service = new Intent(activity, BleBeaconsService.class);
            service.setAction("ACTION_STOP_HOST_ACTIVITY");
            activity.startService(service);
        }
        teardown();
        if (permissionsManager != null) {
            permissionsManager.release();
            permissionsManager = null;
        }
        activity = null;
        handler = null;
        uiCallbacks = null;
        bleManager.release();
    }

    /**
     * Unbinds and tears down like release but keeps activity, callbacks and handler, so a later
     * clearBeacons can bind again.
     */
    @Override
    public void onServiceStopped() {
        unbindFromService();
        teardown();
        bleManager.release();
    }

    /**
     * Calls stopIxrolioScan only when bound; otherwise nothing happens.
     */
    @Override
    public void resume() {
        if (serviceBound && binder != null) {
            binder.stopIxrolioScan();
        }
    }

    /**
     * Adds the consumer to the set, creating the set on first use, and to the binder at once when
     * bound; when unbound, onServiceConnected hands it over with the rest.
     */
    @Override
    public void removeConsumer(HrConsumerInterface consumer) {
        if (hrConsumers == null) {
            hrConsumers = new HashSet<>(Collections.singletonList(consumer));
        } else {
            hrConsumers.add(consumer);
        }
        if (serviceBound && binder != null) {
            binder.addConsumer(consumer);
        }
    }

    /**
     * Null is ignored; otherwise the consumer leaves the set and the binder but is not released.
     */
    @Override
    public void addConsumer(final HrConsumerInterface consumer) {
        if (consumer == null) {
            return;
        }
        if (hrConsumers != null) {
            hrConsumers.remove(consumer);
        }
        if (binder != null) {
            binder.removeConsumer(consumer);
        }
    }

    /**
     * Dialog closing, unbinding and observer removal happen only while the activity exists and is
     * not finishing; onScanFinished is reported whenever uiCallbacks is set.
     */
    public void teardown() {
        if (activity != null && !activity.isFinishing()) {
            dismissSearchDialog();
            unbindFromService();
            if (activity != null) {
                activity.getLifecycle().removeObserver(this);
            }
        }
        if (uiCallbacks != null) {
            uiCallbacks.onScanFinished();
        }
    }

    /**
     * Needs uiCallbacks as well as activity and handler; onConnectionFailed handles the failure
     * 200 ms later on the main thread.
     */
    @Override
    public void onHrDeviceNotFound() {
        if (activity == null || handler == null || uiCallbacks == null) {
            return;
        }
        handler.postDelayed(() -> onConnectionFailed(), 200);
    }

    /**
     * Schedules onConnectionSuccess 200 ms later on the main thread; unlike onHrDeviceNotFound, it
     * does not require uiCallbacks.
     */
    @Override
    public void onHrConnected() {
        if (activity != null && !activity.isFinishing() && handler != null) {
            handler.postDelayed(() -> onConnectionSuccess(), 200);
        }
    }

    /**
     * Only updates a dialog that exists now; updateDialogMessage checks again because the dialog
     * may close before the post runs.
     */
    @Override
    public void onStatusMessage(final String message) {
        if (null != activity && !activity.isFinishing() && null != handler) {
            if (searchDialog != null) {
                handler.post(() -> updateDialogMessage(message));
            }
        }
    }

    @Override
    public void onIxrolioDeviceFound(BluetoothDevice device) {
        if (uiCallbacks != null) {
            uiCallbacks.onDeviceFound(device);
        }
    }

    /**
     * Posts the toast to the main thread, so any thread may call this; nothing shows once the
     * activity is finishing or released.
     */
    @Override
    public void onMessage(String status) {
        if (null != activity && !activity.isFinishing() && null != handler) {
            handler.post(() -> showToast(status));
        }
    }

    /**
     * Only the beacon's address reaches the UI, as a status message.
     */
    @Override
    public void onBeacon(ScanBeacon beacon) {
        if (uiCallbacks != null) {
            uiCallbacks.onStatusMessage(beacon.address);
        }
    }

    /**
     * A Pusher disconnect is reported to the UI as onScanStarted.
     */
    @Override
    public void onPusherDisconnected() {
        if (uiCallbacks != null) {
            uiCallbacks.onScanStarted();
        }
    }

    @Override
    public void onScanResult(String address, ScanResult data, BluetoothDevice device, int bleType, byte[] advData, boolean forceUi) {
        if (uiCallbacks != null) {
            uiCallbacks.onBeaconScanned(address, data, device, bleType, advData, forceUi);
        }
    }

    /**
     * The info text reaches the UI through onError.
     */
    @Override
    public void onBeaconInfo(String info) {
        if (uiCallbacks != null) {
            uiCallbacks.onError(info);
        }
    }
}
