package de.lorletec.beacons.consumers;

import androidx.annotation.Nullable;

import de.lorletec.common.beacons.PusherHrConsumer;
import de.lorletec.common.beacons.PusherSubscriber;
import de.lorletec.common.beacons.PusherSubscriptionCallback;
import de.lorletec.common.utils.Empty;

/**
 * Heart rate consumer that forwards rounded heart rate values to the pusher callback.
 */
public class LivestreamHrConsumer extends PusherHrConsumer {


    public LivestreamHrConsumer(String consumerId, PusherSubscriber subscriber) {
        super(consumerId, subscriber);
    }

    /**
     * Subscribes to the member list events of the channel; the given events are ignored.
     *
     * @param channel pusher channel
     * @param callback Callback to notify the listener about new update of the pusher
     */
    @Override
    public void subscribe(String channel, PusherSubscriptionCallback callback, @Nullable Object... moreEvents) {
        // Always subscribes to these two fixed events and ignores whatever moreEvents the caller
        // passes.
        super.subscribe(channel, callback, "member_list_hr", "member_list_update");
    }

    @Override
    public int getType() {
        // Returns a fixed type instead of the base class TypeIds value, and this type is used to
        // register with the subscriber.
        return 1;
    }

    @Override
    public void onHeartRate(float heartRate) {
        // Drops the value unless the consumer is enabled and has a subscriber and a channel.
        if(!enabled || subscriber == null || Empty.string(channel)) return;
        // Rounds to the nearest int, so 72.5 becomes 73.
        callback.onHeartRate(Math.round(heartRate));
    }
}
