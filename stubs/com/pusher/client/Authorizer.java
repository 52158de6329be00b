// Stand-in for the Pusher Java client (com.pusher:pusher-java-client): authorizes the subscription
// of a private channel.
package com.pusher.client;

public interface Authorizer {
    String authorize(String channelName, String socketId) throws AuthorizationFailureException;
}
