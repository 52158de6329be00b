/*
 * Runs one GET, PUT, POST or DELETE through MdsOperationHandler and reports the outcome to an
 * MdsResponseListener through the response Handler. With waitResponse set, the operation stays
 * open until the response arrives. Otherwise it completes as soon as the request is sent.
 */
package com.elnoro.mds.internal.operation;

import com.elnoro.mds.MdsException;
import com.elnoro.mds.MdsHeader;
import com.elnoro.mds.MdsResponseListener;

import java.util.Locale;

class MdsRestOperation extends MdsOperation<Void> implements MdsResponseHandler {

    private final static String FAILURE_MESSAGE = "Failed status: %d, reason: %s";
    private final OperationType type;
    private final String uri;
    private final String contract;
    private final MdsResponseListener listener;
    /**
     * Set from blockingOperations; decides whether completion waits for the response.
     */
    private final boolean waitResponse;

    MdsRestOperation(final OperationType type,
                     final String uri,
                     final String contract,
                     final MdsResponseListener listener,
                     final boolean waitResponse,
                     MdsOperationHandler mdsOperationHandler) {

        super(mdsOperationHandler);
        this.type = type;
        this.uri = uri;
        this.contract = contract;
        this.listener = listener;
        this.waitResponse = waitResponse;
    }

    @Override
    public void onError(MdsException e) {

        // The listener is called through the response Handler, not on the thread that reports the
        // error.
        mdsOperationHandler.getHandler().post(() -> listener.onError(e));
        super.onError(e);
    }

    @Override
    public void onResponse(MdsHeader header, String json) {

        if (header.isSuccess()) {

            mdsOperationHandler.getHandler().post(() -> listener.onSuccess(json, header));
            if (waitResponse) {
                onCompleted();
            }

        } else {

            // For example, status 404 with reason Not Found gives "Failed status: 404, reason: Not
            // Found". Locale.ENGLISH keeps the digits ASCII whatever the device locale.
            String failure = String.format(Locale.ENGLISH, FAILURE_MESSAGE,
                header.getStatus(), header.getReason());

            // A non-success status reaches the listener as onError, with the status attached to
            // the exception.
            onError(new MdsException(failure, header.getStatus()));
        }
    }

    @Override
    protected void protectedRun() {

        switch(type) {

            case GET: {
                mdsOperationHandler.doGet(uri, contract, this);
                break;
            }
            case PUT: {
                mdsOperationHandler.doPut(uri, contract, this);
                break;
            }
            case POST: {
                mdsOperationHandler.doPost(uri, contract, this);
                break;
            }
            case DELETE: {
                mdsOperationHandler.doDel(uri, contract, this);
                break;
            }
        }

        // In non-blocking mode the operation completes without waiting. The response still reaches
        // onResponse later through the handler stored under the task id.
        if (!waitResponse) {
            onCompleted();
        }
    }

    enum OperationType {

        GET,
        PUT,
        POST,
        DELETE
    }
}
