/*
 * Tracks one subscription through three states in an atomic integer, moving from WAITING to
 * SUBSCRIBED or UNSUBSCRIBED by compare-and-set. This lets a response, an error and an unsubscribe
 * racing on different threads each take effect once. A successful response registers the
 * notification handler under the header's location. An unsubscribe that comes before that response
 * leaves the response to undo the subscription.
 */
package com.elnoro.mds.internal.operation;

import android.util.Log;

import com.elnoro.mds.MdsException;
import com.elnoro.mds.MdsHeader;
import com.elnoro.mds.MdsSubscription;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

class MdsSubscriptionImpl implements MdsSubscription, MdsResponseHandler {

    private static final String TAG = "MdsSubscriptionImpl";

    private static final String ERROR_MSG_FORMAT = "Failed status: %d, reason: %s";

    private static final int WAITING = 0;
    private static final int SUBSCRIBED = 1;
    private static final int UNSUBSCRIBED = 2;

    private final MdsOperationHandler mdsOperationHandler;

    private final MdsNotificationHandler handler;

    /**
     * Key for handler registration and the unsubscribe call; a value preset by setLocation is
     * overwritten by the location in a successful header.
     */
    private String location;
    private final AtomicInteger state;

    MdsSubscriptionImpl(
            MdsNotificationHandler notificationHandler,
            MdsOperationHandler operationHandler) {
        handler = notificationHandler;
        mdsOperationHandler = operationHandler;
        state = new AtomicInteger(WAITING);
    }

    @Override
    public void finalize() throws Throwable {
        // Garbage collection of a live subscription also ends it.
        unsubscribe();
        super.finalize();
    }

    void setLocation(String location) {
        this.location = location;
    }

    @Override
    public void onError(MdsException e) {
        if (state.compareAndSet(WAITING, UNSUBSCRIBED)) {
            handler.onError(e);
        }
        else if (state.compareAndSet(SUBSCRIBED, UNSUBSCRIBED)) {
            mdsOperationHandler.removeMdsNotificationHandler(location);
            mdsOperationHandler.unsubscribe(location);
            handler.onError(e);
        }
        // Runs in every case, including when the state was already UNSUBSCRIBED and no error was
        // reported.
        mdsOperationHandler.removeMdsNotificationHandler(location);
    }

    @Override
    public void onResponse(MdsHeader header, String content) {
        if (header.isSuccess()) {
            if (state.compareAndSet(WAITING, SUBSCRIBED)) {
                if (location != null && !location.equals(header.getLocation())) {
                    Log.e(TAG, "Preset location does not match with Header!");
                }

                location = header.getLocation();
                mdsOperationHandler.putMdsNotificationHandler(location, handler);
            }
            else {
                // the user already unsubscribed
                mdsOperationHandler.unsubscribe(header.getLocation());
                state.set(UNSUBSCRIBED);
            }
        }
        else {
            // For example, status 404 with reason Not Found gives "Failed status: 404, reason: Not
            // Found", which then takes the normal error path.
            String errorMessage = String.format(Locale.ENGLISH, ERROR_MSG_FORMAT, header.getStatus(), header.getReason());
            onError(new MdsException(errorMessage));
        }
    }

    @Override
    public void unsubscribe() {
        // The remote unsubscribe is sent only from SUBSCRIBED; from WAITING the state just becomes
        // UNSUBSCRIBED, and onResponse sends it when the success arrives.
        if (!state.compareAndSet(WAITING, UNSUBSCRIBED)
                && state.compareAndSet(SUBSCRIBED, UNSUBSCRIBED)) {
            mdsOperationHandler.unsubscribe(location);
        }
        mdsOperationHandler.removeMdsNotificationHandler(location);
    }

}
