/*
 * Finishes a pending request: it looks up the response handler filed under the task id, passes it
 * the parsed header and data or the error, then removes the handler.
 */
package com.elnoro.mds.internal.operation;

import com.elnoro.mds.MdsException;

class MdsResponseOperation extends MdsResponseOperationBase<Void> {

    MdsResponseOperation(int taskId, String header, byte[]data, MdsOperationHandler mdsOperationHandler) {

        super(taskId, header, data, mdsOperationHandler);
    }

    @Override
    protected void onError(Throwable e) {

        MdsResponseHandler responseHandler = mdsOperationHandler.getResponseHandler(taskId);

        if (responseHandler != null) {
            responseHandler.onError(MdsException.from(e));
            mdsOperationHandler.removeResponseHandler(taskId);
        }

        super.onError(e);
    }

    @Override
    protected void protectedRun() {

        MdsResponseHandler responseHandler = mdsOperationHandler.getResponseHandler(taskId);
        if (responseHandler != null) {
            responseHandler.onResponse(getMdsHeader(), getData());
            mdsOperationHandler.removeResponseHandler(taskId);
        }

        onCompleted();
    }

    /**
     * Removing the handler again after protectedRun does no harm, because SparseArray.remove
     * ignores missing keys.
     */
    @Override
    protected void onCompleted(Void aVoid) {
        mdsOperationHandler.removeResponseHandler(taskId);
        super.onCompleted(aVoid);
    }
}
