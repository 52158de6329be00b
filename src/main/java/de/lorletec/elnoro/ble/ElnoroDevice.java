/*
 * Wraps one sensor, identified by its Bluetooth address, around the shared MDS singleton.
 * connectMovement or connectHr opens the link and stores the serial reported on completion in
 * connectionId, which getBattery and the subscribe methods then pass to MDS. startMovement and
 * startHeartRate open gyro and heart-rate subscriptions and keep them so disconnect can cancel
 * them. Every entry point stores its DeviceCallback in one shared field, so the latest caller
 * receives all later progress, error, heart-rate and update events.
 */
package de.lorletec.elnoro.ble;

import android.content.Context;

import com.elnoro.mds.MdsConnectionListener;
import com.elnoro.mds.MdsException;
import com.elnoro.mds.MdsSubscription;

import de.lorletec.elnoro.ble.mds.MDS;
import de.lorletec.elnoro.ble.mds.MdsGetValueCallback;
import de.lorletec.elnoro.ble.mds.MdsSubscribeValueCallback;
import de.lorletec.elnoro.measure.Measurer;
import de.lorletec.elnoro.model.AngularVelocity;
import de.lorletec.elnoro.model.BatteryInfo;
import de.lorletec.elnoro.model.HRData;
import de.lorletec.elnoro.utils.MdsLog;

public class ElnoroDevice {
    /**
     * Shared by every connect and start method, and each call replaces it; the anonymous listeners
     * read this field when an event arrives rather than capturing the argument.
     */
    private DeviceCallback callback;
    private MdsSubscription movementSubscription;
    private MdsSubscription hrSubscription;

    /**
     * Incremented once per Measurer notification in notifyUpdate, before the callback sees the
     * device.
     */
    public int updateCount;
    private boolean movementStarted;
    private Measurer measurer;
    /**
     * Serial reported by onConnectionComplete; it stays null until a connection completes and is
     * the identifier MDS receives for battery reads and subscriptions.
     */
    public String connectionId;

    public String address;
    /**
     * Set to true only by connectMovement's completion handler.
     */
    public boolean connected;
    public boolean active;

    public ElnoroDevice(Context context, String address) {
        this.address = address;
    }

    private void notifyUpdate() {
        updateCount++;
        if (callback != null) {
            callback.onUpdate(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ElnoroDevice)) return false;

        ElnoroDevice that = (ElnoroDevice) o;

        // Two devices are equal when both address and connectionId match, with two nulls counting
        // as a match, so one address before and after its serial is known compares unequal.
        if (address != null ? !address.equals(that.address) : that.address != null) return false;
        return connectionId != null ? connectionId.equals(that.connectionId) : that.connectionId == null;
    }


    /**
     * Progress runs 10 on the request, 30 on onConnect and 75 once the serial arrives;
     * startMovement later reports the final 100.
     */
    public void connectMovement(DeviceCallback callback) {
        this.callback = callback;
        MdsLog.log("Connecting to BLE device: " + address + " ");
        if (this.callback != null) {
            this.callback.onProgress(10);
        }
        MDS.Instance.connect(address, new MdsConnectionListener() {
            @Override
            public void onConnect(String s) {
                if (ElnoroDevice.this.callback != null) {
                    ElnoroDevice.this.callback.onProgress(30);
                }
            }

            @Override
            public void onConnectionComplete(String macAddress, String serial) {
                MdsLog.log("onConnectionComplete: " + macAddress + " " + serial);
                connected = true;
                ElnoroDevice.this.connectionId = serial;
                if (ElnoroDevice.this.callback != null) {
                    ElnoroDevice.this.callback.onProgress(75);
                }
            }

            @Override
            public void onError(MdsException e) {
                MdsLog.error("onError:" + e);
                if (ElnoroDevice.this.callback != null) {
                    // The error is forwarded and the link torn down, both only when a callback is
                    // registered.
                    ElnoroDevice.this.callback.onError(e.getMessage());
                    disconnect();
                }

            }

            @Override
            public void onDisconnect(String s) {
                MdsLog.log("Movement.onDisconnect: " + s);
            }
        });
    }

    /**
     * Only records the serial: unlike connectMovement it reports no progress and leaves connected
     * unchanged.
     */
    public void connectHr(DeviceCallback callback) {
        this.callback = callback;
        MdsLog.log("Hr.mMds.connectHr");
        MDS.Instance.connect(address, new MdsConnectionListener() {
            @Override
            public void onConnect(String s) {
            }

            @Override
            public void onConnectionComplete(String macAddress, String serial) {
                ElnoroDevice.this.connectionId = serial;

            }

            @Override
            public void onError(MdsException e) {
                MdsLog.log("Hr.onError1: " + e);
                if (ElnoroDevice.this.callback != null) {
                    ElnoroDevice.this.callback.onError(e.getMessage());
                    disconnect();

                }

            }

            @Override
            public void onDisconnect(String s) {
                MdsLog.log("Hr.onDisconnect: " + s);
            }
        });
    }


    public void disconnect() {
        MdsLog.log("disconnect: " + address);
        // Clearing each field after unsubscribing lets a repeated disconnect skip subscriptions
        // already cancelled.
        MDS.Instance.disconnect(address);
        if (movementSubscription != null) {
            MdsLog.log("mMeasurementSubscription.unsubscribe: ");

            movementSubscription.unsubscribe();
            movementSubscription = null;
        }
        if (hrSubscription != null) {
            MdsLog.log("mHRSubscription.unsubscribe: " );
            hrSubscription.unsubscribe();
            hrSubscription = null;
        }
    }

    /**
     * Uses connectionId, so it belongs after a completed connection; the level reaches the
     * callback only when both callback and parsed result are non-null, and errors are only logged.
     */
    public void getBattery(final DeviceCallback batteryCallback) {
        MDS.Instance.getBattery(connectionId, new MdsGetValueCallback<BatteryInfo>() {
            @Override
            public void onResult(final BatteryInfo result) {
                if (batteryCallback != null && result != null) {
                    batteryCallback.onBatteryLevel(result.content);
                    MdsLog.log("getBattery.onSuccess: " + result.content);
                }
            }

            @Override
            public void onError(MdsException e) {

                MdsLog.log("getBattery.onError: " + e);
            }
        });
    }

    /**
     * Resolves to the MDS overload taking a typed value callback, which attaches the shared Gson
     * before subscribing.
     */
    public MdsSubscription subscribeGyro(int rate, MdsSubscribeValueCallback<AngularVelocity> callback) {
        return MDS.Instance.subscribeGyro(connectionId, rate, callback);
    }

    public MdsSubscription subscribeHr(MdsSubscribeValueCallback<HRData> callback) {
       return MDS.Instance.subscribeHR(connectionId, callback);
    }

    public void startHeartRate(final DeviceCallback callback) {
        this.callback = callback;

        MdsLog.log("Subscribing.Hr" );
        // Kept in hrSubscription so disconnect can cancel it; each event passes the getHR value to
        // the current callback.
        hrSubscription = subscribeHr(new MdsSubscribeValueCallback<HRData>() {
            @Override
            public void onEvent(final HRData result) {
                ElnoroDevice.this.callback.onHeartRate(result.getHR());
            }

            @Override
            public void onError(MdsException e) {
                MdsLog.error("onError: " + e);
            }
        });
    }

    public void startMovement(DeviceCallback callback) {
        this.callback = callback;
        // A new Measurer for each start, whose notifications go through notifyUpdate.
        measurer = new Measurer(() -> notifyUpdate());
        MdsLog.log("Subscribing.Movement" );
        // Reset so the first sample of each new subscription is taken as the confirmation below.
        movementStarted = false;
        // With rate 104 the contract names /Meas/Gyro/104 under this serial.
        movementSubscription = subscribeGyro(104, new MdsSubscribeValueCallback<AngularVelocity>() {
            @Override
            public void onEvent(final AngularVelocity result) {
                // the first sample only confirms the subscription and is not measured
                if (!movementStarted) {
                    movementStarted = true;
                    if (ElnoroDevice.this.callback != null) {
                        ElnoroDevice.this.callback.onProgress(100);
                    }
                    MdsLog.log("subscribeMovement.Subscribed" );
                } else {
                    measurer.add(result);
                }
            }

            @Override
            public void onError(MdsException e) {
                MdsLog.error("onError: " + e);
            }
        });
    }



}
