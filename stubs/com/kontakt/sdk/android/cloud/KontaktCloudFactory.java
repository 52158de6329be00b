// Stand-in for the Kontakt.io Android SDK (com.kontakt.sdk.android, an AAR): makes the client of
// the Kontakt.io cloud (see KontaktCloud).
package com.kontakt.sdk.android.cloud;

public final class KontaktCloudFactory {

    private KontaktCloudFactory() {
    }

    public static KontaktCloud create() {
        return new KontaktCloud();
    }
}
