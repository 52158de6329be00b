package de.lorletec.common.beacons;

/**
 * Events of a Pusher channel subscription; override the ones you need.
 */
public interface PusherSubscriptionCallback {

    /**
     * Defaults do nothing, so a callback overrides only the events it needs.
     */
    default void onConnected() {
    }

    default void onDisconnected() {
    }

    /**
     * A heart rate (bpm) of the channel's livestream.
     */
    default void onHeartRate(int heartRate) {
    }
}
