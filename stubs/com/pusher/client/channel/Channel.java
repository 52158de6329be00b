// Stand-in for the Pusher Java client (com.pusher:pusher-java-client): a subscribed channel; events
// are bound by name.
package com.pusher.client.channel;

public interface Channel {
    String getName();

    boolean isSubscribed();

    void bind(String eventName, SubscriptionEventListener listener);

    void unbind(String eventName, SubscriptionEventListener listener);
}
