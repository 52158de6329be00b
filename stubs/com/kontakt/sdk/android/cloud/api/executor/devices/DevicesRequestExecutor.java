// Stand-in for the Kontakt.io Android SDK (com.kontakt.sdk.android, an AAR): fetches the
// account's devices from the cloud (the file of KontaktCloud) in the background and answers on
// the main thread.
package com.kontakt.sdk.android.cloud.api.executor.devices;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.kontakt.sdk.android.cloud.response.CloudCallback;
import com.kontakt.sdk.android.cloud.response.CloudError;
import com.kontakt.sdk.android.cloud.response.CloudHeaders;
import com.kontakt.sdk.android.cloud.response.paginated.Devices;
import com.kontakt.sdk.android.common.model.Device;

import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;

public class DevicesRequestExecutor {

    public void execute(final CloudCallback<Devices> callback) {
        // Unlike the Kontakt.io SDK, no request reaches the cloud: an unset kontakt.devices
        // property answers with an empty page, and a read or JSON error reaches onError.
        final String file = System.getProperty("kontakt.devices");
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                Devices devices = new Devices(new ArrayList<>());
                if (file != null) {
                    try (Reader in = new FileReader(file)) {
                        devices = new Devices(Arrays.asList(new Gson().fromJson(in, Device[].class)));
                    }
                }
                Devices result = devices;
                main.post(() -> callback.onSuccess(result, new CloudHeaders()));
            } catch (Exception e) {
                main.post(() -> callback.onError(new CloudError(e.toString())));
            }
        }, "kontakt-cloud").start();
    }
}
