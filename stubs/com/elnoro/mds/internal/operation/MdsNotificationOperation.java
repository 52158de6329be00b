// Stand-in for the device SDK's (MDS) operation that sends a notification of an app resource to
// its subscribers: a PUT to the resource's location.
package com.elnoro.mds.internal.operation;

import com.elnoro.mds.MdsException;
import com.elnoro.mds.MdsHeader;
import com.elnoro.mds.MdsResponseListener;

class MdsNotificationOperation extends MdsOperation<Void> implements MdsResponseHandler {

    private final String location;
    private final String contract;
    private final MdsResponseListener listener;
    private final boolean waitResponse;

    MdsNotificationOperation(String location, String contract, MdsResponseListener listener,
                             boolean waitResponse, MdsOperationHandler mdsOperationHandler) {
        super(mdsOperationHandler);
        this.location = location;
        this.contract = contract;
        this.listener = listener;
        this.waitResponse = waitResponse;
    }

    @Override
    public void onResponse(MdsHeader header, String data) {
        if (listener != null) {
            if (header.isSuccess()) {
                mdsOperationHandler.getHandler().post(() -> listener.onSuccess(data, header));
            } else {
                MdsException e = new MdsException("Failed status: " + header.getStatus(), header.getStatus());
                mdsOperationHandler.getHandler().post(() -> listener.onError(e));
            }
        }
        if (waitResponse) {
            onCompleted();
        }
    }

    @Override
    public void onError(MdsException error) {
        if (listener != null) {
            mdsOperationHandler.getHandler().post(() -> listener.onError(error));
        }
        super.onError(error);
    }

    @Override
    protected void protectedRun() {
        mdsOperationHandler.doPut(location, contract, this);
        if (!waitResponse) {
            onCompleted();
        }
    }
}
