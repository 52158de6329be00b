// Stand-in for the Kontakt.io Android SDK (com.kontakt.sdk.android, an AAR): the client of the
// Kontakt.io cloud, an outside service that keeps an account's beacons with their venues and tags.
// The cloud here is the JSON file named by the system property kontakt.devices: an array of
// devices with the fields of the model classes (uniqueId, secureProximity, config {major, minor},
// venue {id, name, description}, alias, tags); without one the account has no devices.
package com.kontakt.sdk.android.cloud;

import com.kontakt.sdk.android.cloud.api.DevicesApi;

public class KontaktCloud {

    KontaktCloud() {
    }

    public DevicesApi devices() {
        return new DevicesApi();
    }
}
