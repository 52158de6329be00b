// Stand-in for the Pusher channel service that the Pusher Java client connects to (a hosted
// websocket service). It runs in the process: connected clients register here, and trigger()
// delivers an event to every connected client that is subscribed to the channel, as the service's
// REST "trigger" call does.
package com.pusher.client;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class PusherService {

    private static final List<Pusher> CONNECTED = new CopyOnWriteArrayList<>();
    private static final AtomicInteger SOCKETS = new AtomicInteger();

    private PusherService() {
    }

    static String connect(Pusher client) {
        CONNECTED.add(client);
        return "stand-in." + SOCKETS.incrementAndGet();
    }

    static void disconnect(Pusher client) {
        CONNECTED.remove(client);
    }

    /**
     * Sends the event to the subscribers of the channel.
     *
     * @return the number of clients it reached
     */
    public static int trigger(String channelName, String eventName, String data) {
        int reached = 0;
        for (Pusher client : CONNECTED) {
            if (client.deliver(channelName, eventName, data)) {
                reached++;
            }
        }
        return reached;
    }
}
