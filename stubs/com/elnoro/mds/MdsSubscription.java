// Stand-in for the device SDK's (MDS) handle of a running subscription.
package com.elnoro.mds;

public interface MdsSubscription {

    void unsubscribe();
}
