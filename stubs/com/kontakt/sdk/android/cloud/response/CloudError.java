// Stand-in for the Kontakt.io Android SDK (com.kontakt.sdk.android, an AAR): a failed cloud
// request.
package com.kontakt.sdk.android.cloud.response;

public class CloudError {

    private final String message;

    public CloudError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
