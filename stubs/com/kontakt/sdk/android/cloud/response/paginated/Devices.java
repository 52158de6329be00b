// Stand-in for the Kontakt.io Android SDK (com.kontakt.sdk.android, an AAR): a page of the
// account's devices.
package com.kontakt.sdk.android.cloud.response.paginated;

import com.kontakt.sdk.android.common.model.Device;

import java.util.List;

public class Devices {

    private final List<Device> content;

    public Devices(List<Device> content) {
        this.content = content;
    }

    public List<Device> getContent() {
        return content;
    }
}
