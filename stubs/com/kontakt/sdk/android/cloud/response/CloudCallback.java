// Stand-in for the Kontakt.io Android SDK (com.kontakt.sdk.android, an AAR): the answer of a cloud
// request.
package com.kontakt.sdk.android.cloud.response;

public interface CloudCallback<T> {

    void onSuccess(T response, CloudHeaders headers);

    void onError(CloudError error);
}
