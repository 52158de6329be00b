// Stand-in for the Pusher Java client (com.pusher:pusher-java-client): the connection's states.
package com.pusher.client.connection;

public enum ConnectionState {
    CONNECTING, CONNECTED, DISCONNECTING, DISCONNECTED, RECONNECTING, ALL
}
