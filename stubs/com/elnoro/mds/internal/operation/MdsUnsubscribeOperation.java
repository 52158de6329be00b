// Stand-in for the device SDK's (MDS) operation that ends a subscription: a DELETE of the
// subscription's location.
package com.elnoro.mds.internal.operation;

class MdsUnsubscribeOperation extends MdsOperation<Void> {

    private final String location;

    MdsUnsubscribeOperation(String location, MdsOperationHandler mdsOperationHandler) {
        super(mdsOperationHandler);
        this.location = location;
    }

    @Override
    protected void protectedRun() {
        if (location != null) {
            mdsOperationHandler.doDel(MdsOperationHandler.SCHEME_PREFIX + location,
                    MdsOperationHandler.EMPTY_CONTRACT, null);
        }
        onCompleted();
    }
}
