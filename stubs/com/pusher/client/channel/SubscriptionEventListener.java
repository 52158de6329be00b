// Stand-in for the Pusher Java client (com.pusher:pusher-java-client): receives a bound event.
package com.pusher.client.channel;

public interface SubscriptionEventListener {
    void onEvent(PusherEvent event);
}
