/*
 * Delivers data from an incoming PUT to the subscription whose location the header names, using
 * the notification handlers that MdsSubscribeOperation stores in MdsOperationHandler. When no
 * handler matches, the location is unsubscribed instead.
 */
package com.elnoro.mds.internal.operation;

import android.util.Log;

import com.elnoro.mds.MdsException;
import com.elnoro.mds.MdsHeader;

class MdsPutOperation extends MdsResponseOperationBase<Void> {

    private static final String TAG = MdsPutOperation.class.getSimpleName();

    MdsPutOperation(int taskId, String header, byte[]data, MdsOperationHandler mdsOperationHandler) {

        super(taskId, header, data, mdsOperationHandler);
    }

    /**
     * On failure the subscription's handler receives the error, the handler is dropped and the
     * subscription is cancelled. Header problems are only logged, so the base class still handles
     * the original error.
     */
    @Override
    protected void onError(Throwable e) {
        try {
            MdsHeader mdsHeader = getMdsHeader();
            String location = mdsHeader.getLocation();

            MdsNotificationHandler notificationHandler
                    = mdsOperationHandler.getNotificationHandler(location);

            if (notificationHandler != null) {
                notificationHandler.onError(MdsException.from(e));
            }

            mdsOperationHandler.removeMdsNotificationHandler(location);
            mdsOperationHandler.unsubscribe(location);

        } catch (Exception error) {
            Log.e(TAG, "Could not parse header of MdsPutOperation", error);
        }

        super.onError(e);
    }

    @Override
    protected void protectedRun() {
        MdsHeader mdsHeader = getMdsHeader();
        String location = mdsHeader.getLocation();

        // Fall back to Uri when the header has no Location
        if (location == null || location.isEmpty()) {
            location = mdsHeader.getUri();
        }

        final MdsNotificationHandler notificationHandler = mdsOperationHandler.getNotificationHandler(location);

        if (notificationHandler != null) {

            notificationHandler.onNotification(getData());

        } else {

            // With no listener at this location, the subscription is cancelled instead of leaving
            // data to arrive that nothing reads.
            mdsOperationHandler.unsubscribe(location);
        }

        onCompleted();
    }
}
