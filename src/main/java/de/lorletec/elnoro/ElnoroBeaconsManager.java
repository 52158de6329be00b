/*
 * Drives one Elnoro device through a single background looper. Public calls and connection-change
 * events become numbered commands; the looper runs each one, then blocks on a shared lock until
 * the wakeup flag is set. A connection event for the stored address queues the movement
 * subscription, whose result codes and repetition counts go to GymWorkoutCallbacks. The stored
 * address and device are shared by callers, the connection listener and the looper without
 * locking. The constructor acquires the BLE manager, and destroy releases it after stopping the
 * thread and disconnecting.
 */
package de.lorletec.elnoro;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import de.lorletec.beacons.ble.GymWorkoutCallbacks;
import de.lorletec.common.utils.Empty;
import de.lorletec.interfaces.BLEManagerInterface;
import de.lorletec.elnoro.ble.DeviceCallback;
import de.lorletec.elnoro.ble.ElnoroDevice;
import de.lorletec.elnoro.ble.mds.MDS;
import de.lorletec.elnoro.model.MdsConnectedDevice;
import de.lorletec.elnoro.model.MdsDeviceInfo;
import de.lorletec.elnoro.utils.MdsLog;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Runs Elnoro connect, disconnect and subscribe commands one at a time on a background looper
 * thread.
 */
public class ElnoroBeaconsManager {

    private BLEManagerInterface bleManager;
    private Context context;
    private GymWorkoutCallbacks callbacks;

    private CompositeDisposable disposables;
    /**
     * Guards wakeup; the looper waits on it after every command.
     */
    private final Object lock = new Object();
    /** Set under lock when the looper should resume; cleared once it does. */
    private boolean wakeup;
    private HandlerThread handlerThread;
    private Handler handler;
    /**
     * Set by connect and by the looper, read by the connection listener, cleared by
     * forceDisconnect.
     */
    private String deviceAddress;
    private ElnoroDevice elnoroDevice;

    /**
     * The looper starts before the connection listener, because a connection event can queue a
     * subscribe through the handler.
     */
    public ElnoroBeaconsManager(final BLEManagerInterface manager, final GymWorkoutCallbacks callbacks) {
        this.bleManager = manager;
        this.context = bleManager.getContext();
        this.bleManager.acquire();
        this.callbacks = callbacks;
        initHandlerThread();
        subscribeConnectionChanges();
    }

    /**
     * Runs on the looper. Creates a fresh ElnoroDevice for the address and starts the connection,
     * sending the result code to onSetCompleted; the subscribe step follows once
     * onConnectionChanged sees the device connected.
     */
    private void connectDevice() {
        MdsLog.log("connectMovementBeacon: " + deviceAddress);
        if (Empty.isEmptyString(deviceAddress)) {
            return;
        }
        elnoroDevice = new ElnoroDevice(context, deviceAddress);
        elnoroDevice.connectMovement(new DeviceCallback() {
            @Override
            public void onResult(final int resultCode) {
                callbacks.onSetCompleted(resultCode);
            }
        });
    }

    private void initHandlerThread() {
        handlerThread = new HandlerThread("Elnoro-connections", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();

        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                // Every caller of queueBeacon passes false for autoConnect, so each command's
                // branch runs.
                final BLECommand data = (BLECommand) message.obj;
                switch(message.what) {
                    case 0: // connect
                        if (!data.autoConnect) {
                            // the command's own address: a disconnect queued before it clears the
                            // field
                            deviceAddress = data.mac;
                            connectDevice();
                        }
                        break;
                    case 1: // disconnect
                        if (!data.autoConnect) {
                            forceDisconnect();
                        }
                        break;
                    case 2: // subscribe movement
                        if (!data.autoConnect) {
                            forceSubscribeMovement();
                        }
                        break;
                }

                // block the looper until a connection change or a new command arrives
                synchronized (lock) {
                    try {
                        MdsLog.log("Looper.Wait");
                        // Each command uses up one wakeup. queueBeacon sets the flag before
                        // sending, so a lone command passes straight through. With two commands
                        // queued back to back, the single flag covers only the first, and after
                        // the second the looper waits for a connection change, another command or
                        // destroy.
                        while (!wakeup) {
                            lock.wait();
                        }
                        MdsLog.log("Looper.Resume");
                    } catch (InterruptedException ex) {
                    }
                    // Cleared after resuming or after an interrupt, so the next wait needs a fresh
                    // wakeup.
                    wakeup = false;
                }
            }
        };
    }

    /**
     * Changes without compatible device info are ignored; any other change wakes the looper,
     * whichever device it is for.
     */
    private void onConnectionChanged(MdsConnectedDevice device) {
        final MdsDeviceInfo info = device.getCompatDeviceInfo();
        if (info == null) {
            return;
        }
        final String mac = info.mac;
        final String serial = info.serial;

        final boolean connected = device.getConnection() != null;
        if( connected )
            MdsLog.log("Device connected: " + mac);
        else
            MdsLog.log("Device disconnected: " + mac);

        synchronized (lock) {
            wakeup = true;
            lock.notifyAll();
        }

        // Only the device being connected counts: its serial becomes the connectionId and the
        // movement subscription is queued.
        if (connected && mac.equals(deviceAddress) && elnoroDevice != null) {
            elnoroDevice.connectionId = serial;
            queueBeacon(2, deviceAddress, false);
        }
    }

    private static void logConnectionError(Throwable throwable) {
        MdsLog.log("subsctibeToConnectionChanges throwable: " + throwable);
    }

    private void queueBeacon(final int type, final String mac, final boolean autoConnect) {
        // Drops the command when Empty reports the address empty, so disconnect with no stored
        // address queues nothing.
        if (Empty.isEmptyString(mac)) {
            return;
        }
        MdsLog.log("queueBeacon: " + type + " " + mac + " " + autoConnect);

        final BLECommand connectData = new BLECommand(mac, autoConnect);
        final Message message = handler.obtainMessage(type, connectData);

        // The looper is woken for every new command; the flag keeps the wakeup if the looper
        // is not waiting yet.
        synchronized (lock) {
            wakeup = true;
            lock.notifyAll();
        }
        handler.sendMessage(message);
    }

    /**
     * Runs on the looper after a matching connection and does nothing if a disconnect already
     * cleared the device; each repetition found reports the device's updateCount as workout
     * progress.
     */
    private void forceSubscribeMovement() {
        MdsLog.log("subscibeMovementForce: " + elnoroDevice);
        if (elnoroDevice == null) { return; }
        elnoroDevice.startMovement(new DeviceCallback() {
            @Override
            public void onResult(final int resultCode) {
                callbacks.onSetCompleted(resultCode);
            }

            @Override
            public void onRepeatFound(ElnoroDevice device) {
                callbacks.onWorkoutProgress(device.updateCount);
                MdsLog.log("onRepeatFound: " + device.updateCount);
            }
        });
    }

    /**
     * Subscribe to Elnoro connection changed notifications
     */
    private void subscribeConnectionChanges() {
        disposables = new CompositeDisposable();
        disposables.add(MDS.Instance.addConnectionChangeListener()
                .subscribe(this::onConnectionChanged,
                        ElnoroBeaconsManager::logConnectionError));
    }

    /**
     * Connect a Beacon
     *
     * @param mac MAC address of the beacon to connect
     */
    public void connect(final String mac) {
        // The address is stored before queuing, so connection events find it; the looper stores
        // the message's address again before connectDevice reads the field.
        deviceAddress = mac;
        queueBeacon(0, mac, false);
    }

    /**
     * Disconnect a Beacon
     */
    public void disconnect() {
        queueBeacon(1, deviceAddress, false);
    }

    /**
     * Runs on the looper for a disconnect command and directly from destroy; clearing the address
     * stops later connection events from matching.
     */
    public void forceDisconnect() {
        MdsLog.log("disconnectMovementBeaconForce: " + elnoroDevice);
        if (elnoroDevice == null) { return; }
        elnoroDevice.disconnect();
        elnoroDevice = null;
        deviceAddress = null;
    }

    /**
     * Order matters. The listener is stopped so no new commands arrive, pending messages are
     * dropped, and the looper quits. wakeup is then set so a looper blocked after a command can
     * return and exit, and the thread is joined. Only then is the device disconnected on the
     * calling thread and the BLE manager released. If join is interrupted, handler and
     * handlerThread stay set.
     */
    public void destroy() {
        MdsLog.log("onDestroy: ");
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
        if (handlerThread != null) {
            handler.removeCallbacksAndMessages(null);
            try {
                handlerThread.quit();
                synchronized (lock) {
                    wakeup = true;
                    lock.notifyAll();
                }
                handlerThread.join();
                handlerThread = null;
                handler = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        forceDisconnect();
        bleManager.release();
    }
}
