// Stand-in for the Kontakt.io Android SDK (com.kontakt.sdk.android, an AAR): the cloud's devices
// endpoint (see KontaktCloud).
package com.kontakt.sdk.android.cloud.api;

import com.kontakt.sdk.android.cloud.api.executor.devices.DevicesRequestExecutor;

public class DevicesApi {

    public DevicesRequestExecutor fetch() {
        return new DevicesRequestExecutor();
    }
}
