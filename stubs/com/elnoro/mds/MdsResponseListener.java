// Stand-in for the device SDK's (MDS) listener of a GET/PUT/POST/DELETE response.
package com.elnoro.mds;

public interface MdsResponseListener {

    default void onSuccess(String data) {
    }

    default void onSuccess(String data, MdsHeader header) {
        onSuccess(data);
    }

    void onError(MdsException error);
}
