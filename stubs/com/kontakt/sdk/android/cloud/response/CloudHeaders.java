// Stand-in for the Kontakt.io Android SDK (com.kontakt.sdk.android, an AAR): the headers of a
// cloud answer (none are read).
package com.kontakt.sdk.android.cloud.response;

public class CloudHeaders {
}
