// Stand-in for the Pusher Java client (com.pusher:pusher-java-client): the client's connection.
package com.pusher.client.connection;

public interface Connection {
    ConnectionState getState();

    String getSocketId();
}
