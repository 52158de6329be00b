// Stand-in for the device SDK's (MDS) app-side resource that devices can call (get, put, post,
// delete, subscribe, streamed put).
package com.elnoro.mds;

import android.net.Uri;

public interface MdsResource {

    MdsResponse get(Uri uri, String contract);

    MdsResponse put(Uri uri, String contract);

    MdsResponse post(Uri uri, String contract);

    MdsResponse delete(Uri uri, String contract);

    MdsResponse subscribe(Uri uri, String contract);

    MdsResponse unsubscribe(Uri uri, String contract);

    MdsResponse put(Uri uri, byte[] data, long offset, long totalLength);

    void onError(MdsException error);

    void onResourceReady();
}
