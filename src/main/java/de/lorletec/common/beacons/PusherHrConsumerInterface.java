/*
 * Adds pusher channel subscribe and unsubscribe to a heart rate consumer.
 */
package de.lorletec.common.beacons;

import androidx.annotation.Nullable;

public interface PusherHrConsumerInterface extends HrConsumerInterface {
    void subscribe(String channel, PusherSubscriptionCallback callback, @Nullable Object... events);

    void unsubscribe();
}
