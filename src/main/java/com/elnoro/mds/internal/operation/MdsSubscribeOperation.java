/*
 * Starts a subscription by POSTing the contract to the target Uri. It then builds a local location
 * from that Uri and the returned task id and files the notification handler under it, so
 * MdsPutOperation can route later PUTs there. The response goes to the subscription and, when one
 * is given, to the response listener through the response Handler.
 */
package com.elnoro.mds.internal.operation;

import com.elnoro.mds.MdsException;
import com.elnoro.mds.MdsHeader;
import com.elnoro.mds.MdsResponseListener;

import java.util.Locale;

class MdsSubscribeOperation extends MdsOperation<Void> implements MdsResponseHandler {

    private final static String FAILURE_MESSAGE = "Failed status: %d, reason: %s";

    private final String uri;
    private final String contract;
    private final boolean waitResponse;
    private final MdsSubscriptionImpl mdsSubscription;
    private final MdsNotificationHandler notificationHandler;
    private final MdsResponseListener responseListener;

    MdsSubscribeOperation(final String uri,
                          final String contract,
                          final boolean waitResponse,
                          final MdsSubscriptionImpl mdsSubscription,
                          final MdsNotificationHandler notificationHandler,
                          final MdsOperationHandler mdsOperationHandler,
                          final MdsResponseListener responseListener) {

        super(mdsOperationHandler);
        this.uri = uri;
        this.contract = contract;
        this.waitResponse = waitResponse;
        this.mdsSubscription = mdsSubscription;
        this.notificationHandler = notificationHandler;
        this.responseListener = responseListener;
    }

    @Override
    public void onError(MdsException error) {

        // The subscription is told about the failure before the base class handles it.
        mdsSubscription.onError(error);
        super.onError(error);
    }

    @Override
    public void onResponse(MdsHeader header, String json) {

        // In blocking mode the operation completes first, so it is already complete even if the
        // forwarding below throws.
        if (waitResponse) {
            onCompleted();
        }

        mdsSubscription.onResponse(header, json);

        if (responseListener != null) {
            if (header.isSuccess()) {
                mdsOperationHandler.getHandler().post(() -> responseListener.onSuccess(json, header));

            } else {

                // Same message format as MdsRestOperation, for example "Failed status: 404,
                // reason: Not Found".
                String failure = String.format(Locale.ENGLISH, FAILURE_MESSAGE,
                        header.getStatus(), header.getReason());

                mdsOperationHandler.getHandler().post(() ->
                        responseListener.onError(new MdsException(failure, header.getStatus())));
            }
        }
    }

    @Override
    protected void protectedRun() {

        int taskId = mdsOperationHandler.doPost(uri, contract, this);

        // The handler must be stored under exactly this string, because incoming PUTs are matched
        // by their header location with a plain map lookup.
        final String location = generateLocation(uri, taskId);
        mdsSubscription.setLocation(location);
        mdsOperationHandler.putMdsNotificationHandler(location, notificationHandler);

        // Without blocking, the queue moves on right after the POST. The response arrives later
        // through onResponse.
        if (!waitResponse) {
            onCompleted();
        }
    }

    private String generateLocation(String uri, int taskId) {

        if (uri.startsWith(MdsOperationHandler.SCHEME_PREFIX)) {
            uri = uri.substring(MdsOperationHandler.SCHEME_PREFIX.length());
        }

        if (!uri.endsWith("/")) {
            uri += "/";
        }

        uri += taskId;

        return uri;
    }
}
