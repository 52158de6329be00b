// Stand-in for RxAndroidBle's (com.polidea.rxandroidble2, an AAR) client: only its log settings are
// used here.
package com.polidea.rxandroidble2;

public abstract class RxBleClient {

    static volatile LogOptions logOptions = new LogOptions.Builder().build();

    public static void updateLogOptions(LogOptions options) {
        // This only stores the options here; the real call configures RxBleLog.
        logOptions = options;
    }
}
