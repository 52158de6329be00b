/*
 * Enum singleton holding the one Mds instance and the shared Gson used to build and parse the
 * sensor's JSON. initialize must run before anything else, since every other method goes through
 * mMds. The typed subscribe and get helpers attach gson to the value callback, then forward to
 * subscribe or get, which put the serial in front of a path. addConnectionChangeListener turns
 * connected-device notifications into an Observable of devices.
 */
package de.lorletec.elnoro.ble.mds;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.elnoro.mds.Logger;
import com.elnoro.mds.Mds;
import com.elnoro.mds.MdsConnectionListener;
import com.elnoro.mds.MdsException;
import com.elnoro.mds.MdsNotificationListener;
import com.elnoro.mds.MdsResponseListener;
import com.elnoro.mds.MdsSubscription;
import com.elnoro.mds.internal.connectivity.BleManager;
import com.polidea.rxandroidble2.LogOptions;
import com.polidea.rxandroidble2.RxBleClient;

import de.lorletec.elnoro.model.Acceleration;
import de.lorletec.elnoro.model.AngularVelocity;
import de.lorletec.elnoro.model.BatteryInfo;
import de.lorletec.elnoro.model.GyroInfo;
import de.lorletec.elnoro.model.HRData;
import de.lorletec.elnoro.model.MagneticField;
import de.lorletec.elnoro.model.MdsConnectedDevice;
import de.lorletec.elnoro.model.MdsDeviceInfoNewSw;
import de.lorletec.elnoro.model.MdsDeviceInfoOldSw;
import de.lorletec.elnoro.model.MdsResponse;
import de.lorletec.elnoro.model.MdsUri;
import de.lorletec.elnoro.utils.MdsLog;

import io.reactivex.Observable;

import java.lang.reflect.Type;

public enum MDS {
    Instance;
    private static final String ROOT_URI = "suunto://";

    private Context context;
    private boolean isInit;
    private Mds mMds;
    /**
     * Replaced by initialize; the typed helpers hand this instance to each value callback so it
     * carries the shared parser.
     */
    public Gson gson = new GsonBuilder().create();
    private BleManager bleManager;


    /**
     * The Observable is cold: each subscriber opens its own MDS subscription on the event
     * listener, and disposing it unsubscribes through the cancellable set below.
     */
    public Observable<MdsConnectedDevice> addConnectionChangeListener() {
        return Observable.<MdsConnectedDevice>create(emitter -> {
            MdsSubscription subscription = mMds.subscribe("suunto://MDS/EventListener", gson.toJson(new MdsUri("suunto://MDS/ConnectedDevices")), new MdsNotificationListener() {
                @Override
                public void onNotification(String s) {
                    MdsLog.log("URI_CONNECTEDDEVICES.onNotification: " + s);
                    MdsConnectedDevice collection;

                    try {
                        Type typeToken = new TypeToken<MdsResponse<MdsConnectedDevice<MdsDeviceInfoNewSw>>>() {
                        }.getType();

                        MdsResponse<MdsConnectedDevice<MdsDeviceInfoNewSw>> rsp = MDS.this.gson.fromJson(s, typeToken);
                        // A body without deviceInfo ends the stream instead of emitting; any
                        // exception here, including one from a missing body, leads to the
                        // old-format parse.
                        if(rsp.getBody().deviceInfo == null) {
                            emitter.onComplete();
                            return;
                        }
                        collection = rsp.getBody();
                    } catch(Exception e) {
                        // fall back to the device info format of older sensor software
                        Type typeToken = new TypeToken<MdsResponse<MdsConnectedDevice<MdsDeviceInfoOldSw>>>() {
                        }.getType();
                        MdsResponse<MdsConnectedDevice<MdsDeviceInfoOldSw>> rsp = MDS.this.gson.fromJson(s, typeToken);
                        collection = rsp.getBody();
                    }

                    emitter.onNext(collection);
                }

                @Override
                public void onError(MdsException e) {
                    MdsLog.log("URI_CONNECTEDDEVICES.onError: " + e);
                    emitter.onError(e);
                }
            });

            emitter.setCancellable(subscription::unsubscribe);

                }).filter(d -> d != null);
    }

    /**
     * Unlike the typed overloads, this one forwards the listener without setting gson.
     */
    public MdsSubscription subscribeGyro(String serial, int rate, MdsNotificationListener callback) {
        return subscribe("suunto://MDS/EventListener", formatUri(serial, "/Meas/Gyro/" + rate), callback);
    }

    public MdsSubscription subscribeAccel(String serial, int rate, MdsSubscribeValueCallback<Acceleration> callback) {
        callback.gson = gson;
        return subscribe("suunto://MDS/EventListener", formatUri(serial, "/Meas/Acc/" + rate), callback);
    }

    public MdsSubscription subscribeGyro(String serial, int rate, MdsSubscribeValueCallback<AngularVelocity> callback) {
        callback.gson = gson;
        return subscribe("suunto://MDS/EventListener", formatUri(serial, "/Meas/Gyro/" + rate), callback);
    }

    public MdsSubscription subscribeMagnetic(String serial, int rate, MdsSubscribeValueCallback<MagneticField> callback) {
        callback.gson = gson;
        return subscribe("suunto://MDS/EventListener", formatUri(serial, "/Meas/Magn/" + rate), callback);
    }

    /**
     * Heart rate takes no rate segment: for serial ABC the contract is {"Uri": "ABC/Meas/Hr"}.
     */
    public MdsSubscription subscribeHR(String serial, MdsSubscribeValueCallback<HRData> callback) {
        callback.gson = gson;
        return subscribe("suunto://MDS/EventListener",
                formatUri(serial, "/Meas/Hr"), callback);
    }

    public MdsSubscription subscribe(String uri, String contract, MdsNotificationListener callback) {
        return mMds.subscribe(uri, contract, callback);
    }

    /**
     * The URI is ROOT_URI, then the serial, then the path, so serial ABC with path
     * /System/Energy/Level gives ROOT_URI followed by ABC/System/Energy/Level.
     */
    public void get(String serialNumber, String path, String contract, MdsResponseListener callback) {
        mMds.get(ROOT_URI + serialNumber + path, contract, callback);
    }

    public void put(String serialNumber, String path, String contract, MdsResponseListener callback) {
        mMds.put(ROOT_URI + serialNumber + path, contract, callback);
    }


    /**
     * Builds the contract by concatenation: serial ABC and path /Meas/Gyro/104 give {"Uri":
     * "ABC/Meas/Gyro/104"}.
     */
    public String formatUri(String serialNumber, String path) {
        return "{\"Uri\": \"" + serialNumber + path + "\"}";
    }


    public void connect(String address, MdsConnectionListener callback) {
        mMds.connect(address, callback);
    }


    public void disconnect(String ble) {
        mMds.disconnect(ble);
    }

    /**
     * Later calls return at once, so the first context and settings stay in effect.
     */
    public void initialize(Context context) {
        if (isInit) {
            return;
        }
        isInit = true;
        this.context = context;
        MdsLog.enabled = false;
        // Integer.MAX_VALUE is the highest possible threshold for the Bluetooth client's log
        // level; the MDS logger is then limited to errors and kept out of the OS log.
        RxBleClient.updateLogOptions(new LogOptions.Builder().setLogLevel(Integer.MAX_VALUE).build());
        mMds = Mds.builder().logLevel(Logger.LogLevel.ERROR).build(context);
        Logger.setPipeToOSLoggingEnabled(false);
        bleManager = BleManager.INSTANCE;
        gson = new GsonBuilder().create();
    }

    /**
     * Reports true once initialize has built mMds.
     */
    public boolean isInit() {
        return mMds != null;
    }


    /**
     * Reads the energy level with a null contract; the callback parses the response into
     * BatteryInfo with the gson set here.
     */
    public void getBattery(String serial, MdsGetValueCallback<BatteryInfo> callback) {
        callback.gson = gson;
        get(serial, "/System/Energy/Level", null, callback);
    }


    /**
     * bleDevice goes into the URI where the other helpers put the serial.
     */
    public void getGyroInfo(String bleDevice, MdsGetValueCallback<GyroInfo> callback) {
        callback.gson = gson;
        get(bleDevice, "/Meas/Gyro/Info", null, callback);
    }



}
