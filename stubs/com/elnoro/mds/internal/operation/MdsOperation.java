// Stand-in for the device SDK's (MDS) base of its queued operations: an operation of the work
// queue that talks to the native layer through the operation handler.
package com.elnoro.mds.internal.operation;

import com.elnoro.mds.internal.workqueue.QueueOperation;

abstract class MdsOperation<T> extends QueueOperation<T> {

    protected final MdsOperationHandler mdsOperationHandler;

    MdsOperation(MdsOperationHandler mdsOperationHandler) {
        this.mdsOperationHandler = mdsOperationHandler;
    }
}
