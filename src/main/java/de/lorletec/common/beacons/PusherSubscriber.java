package de.lorletec.common.beacons;

/**
 * The realtime (Pusher) connection as heart-rate consumers use it: channels to subscribe to, and
 * the consumers that keep it in use.
 */
public interface PusherSubscriber {

    /**
     * Subscribes to the channel; each of the events that carries a heart rate is handed to the
     * callback.
     *
     * @return false when there is no connection to subscribe with
     */
    boolean subscribe(String channel, PusherSubscriptionCallback callback, String[] events);

    /**
     * Stops handing the channel's events to its callback.
     */
    void unsubscribe(String channel);

    /**
     * Each registration should be matched by unregisterConsumer with the same type. The registered
     * consumers keep the connection in use.
     */
    void registerConsumer(int type);

    void unregisterConsumer(int type);
}
