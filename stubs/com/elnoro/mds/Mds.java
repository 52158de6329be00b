// Stand-in for the device SDK's (MDS) entry point. It starts the SDK's Java layer (the operation
// handler over SDSInternalWrapper and two work queues, as the SDK does) and offers connect,
// disconnect, get, put and subscribe. Under it, the native Whiteboard layer is the stand-in
// SdsNative, which serves stand-in sensors (devices.ElnoroSensor).
package com.elnoro.mds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elnoro.mds.internal.connectivity.BleManager;
import com.elnoro.mds.internal.operation.MdsOperationHandler;
import com.elnoro.mds.internal.workqueue.WorkQueue;

public class Mds {

    private final MdsOperationHandler operationHandler;

    private Mds(Context context) {
        SDSInternalWrapper sds = SDSInternalWrapper.INSTANCE;
        String path = context.getFilesDir().getAbsolutePath();
        sds.setPaths(path, path, context.getCacheDir().getAbsolutePath());
        sds.startService("mds", SDSInternalWrapper.ServiceType.Production);
        operationHandler = new MdsOperationHandler(sds, new Handler(Looper.getMainLooper()),
                new WorkQueue("mds-operations"), new WorkQueue("mds-responses"), false, 0);
    }

    public static Builder builder() {
        return new Builder();
    }

    public void connect(String macAddress, MdsConnectionListener listener) {
        BleManager.INSTANCE.connect(macAddress, listener);
    }

    public void disconnect(String macAddress) {
        BleManager.INSTANCE.disconnect(macAddress);
    }

    public void get(String uri, String contract, MdsResponseListener listener) {
        operationHandler.get(uri, contract, listener);
    }

    public void put(String uri, String contract, MdsResponseListener listener) {
        operationHandler.put(uri, contract, listener);
    }

    public MdsSubscription subscribe(String uri, String contract, MdsNotificationListener listener) {
        return operationHandler.subscribe(uri, contract, listener);
    }

    public static class Builder {

        private Logger.LogLevel logLevel = Logger.LogLevel.INFO;

        public Builder logLevel(Logger.LogLevel level) {
            this.logLevel = level;
            return this;
        }

        public Mds build(Context context) {
            SDSInternalWrapper.INSTANCE.setDebugLevel(logLevel == Logger.LogLevel.ERROR
                    ? SDSInternalWrapper.DebugLevel.LOG_LEVEL_ERROR : SDSInternalWrapper.DebugLevel.LOG_LEVEL_INFO);
            return new Mds(context);
        }
    }
}
