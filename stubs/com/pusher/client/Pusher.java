// Stand-in for the Pusher Java client (com.pusher:pusher-java-client): connects to the in-process
// PusherService, subscribes channels (a private channel only with its authorizer's consent) and
// hands the channel's events to the bound listeners on the client's own event thread.
package com.pusher.client;

import com.pusher.client.channel.Channel;
import com.pusher.client.channel.PusherEvent;
import com.pusher.client.channel.SubscriptionEventListener;
import com.pusher.client.connection.Connection;
import com.pusher.client.connection.ConnectionState;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Pusher {

    private final String apiKey;
    private final PusherOptions options;
    private final Map<String, StandInChannel> channels = new ConcurrentHashMap<>();
    private final ExecutorService eventThread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "pusher-events");
        t.setDaemon(true);
        return t;
    });
    private volatile ConnectionState state = ConnectionState.DISCONNECTED;
    private volatile String socketId;

    private final Connection connection = new Connection() {
        @Override
        public ConnectionState getState() {
            return state;
        }

        @Override
        public String getSocketId() {
            return socketId;
        }
    };

    /**
     * The API key is stored but never used: nothing connects to the Pusher service, unlike the
     * Pusher client, which opens a websocket for this key.
     */
    public Pusher(String apiKey, PusherOptions options) {
        this.apiKey = apiKey;
        this.options = options;
    }

    public Connection getConnection() {
        return connection;
    }

    /**
     * Connecting finishes at once on the calling thread, going straight from DISCONNECTED to
     * CONNECTED, while the Pusher client connects in the background through CONNECTING.
     */
    public synchronized void connect() {
        if (state == ConnectionState.CONNECTED) {
            return;
        }
        socketId = PusherService.connect(this);
        state = ConnectionState.CONNECTED;
        for (StandInChannel channel : channels.values()) {
            channel.authorize();
        }
    }

    public synchronized void disconnect() {
        PusherService.disconnect(this);
        state = ConnectionState.DISCONNECTED;
        socketId = null;
        for (StandInChannel channel : channels.values()) {
            channel.subscribed = false;
        }
    }

    public Channel subscribe(String channelName) {
        return add(new StandInChannel(channelName, false));
    }

    /**
     * No "private-" prefix is checked here, though the Pusher client requires one; a missing
     * authorizer throws only when the channel is authorized, at once if connected or else in
     * connect().
     */
    public Channel subscribePrivate(String channelName) {
        return add(new StandInChannel(channelName, true));
    }

    public void unsubscribe(String channelName) {
        channels.remove(channelName);
    }

    public Channel getChannel(String channelName) {
        return channels.get(channelName);
    }

    private synchronized Channel add(StandInChannel channel) {
        if (channels.containsKey(channel.name)) {
            throw new IllegalArgumentException("Already subscribed to a channel with name " + channel.name);
        }
        channels.put(channel.name, channel);
        if (state == ConnectionState.CONNECTED) {
            channel.authorize();
        }
        return channel;
    }

    boolean deliver(String channelName, String eventName, String data) {
        StandInChannel channel = channels.get(channelName);
        if (channel == null || !channel.subscribed) {
            return false;
        }
        List<SubscriptionEventListener> listeners = channel.listeners.get(eventName);
        if (listeners != null) {
            PusherEvent event = new PusherEvent(channelName, eventName, data);
            for (SubscriptionEventListener listener : listeners) {
                eventThread.execute(() -> listener.onEvent(event));
            }
        }
        return true;
    }

    private class StandInChannel implements Channel {
        final String name;
        final boolean isPrivate;
        final Map<String, List<SubscriptionEventListener>> listeners = new ConcurrentHashMap<>();
        volatile boolean subscribed;

        StandInChannel(String name, boolean isPrivate) {
            this.name = name;
            this.isPrivate = isPrivate;
        }

        void authorize() {
            if (isPrivate) {
                Authorizer authorizer = options.getAuthorizer();
                if (authorizer == null) {
                    throw new IllegalStateException("Cannot subscribe to a private channel without an authorizer");
                }
                try {
                    authorizer.authorize(name, socketId);
                } catch (AuthorizationFailureException e) {
                    subscribed = false;
                    return;
                }
            }
            subscribed = true;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean isSubscribed() {
            return subscribed;
        }

        @Override
        public void bind(String eventName, SubscriptionEventListener listener) {
            listeners.computeIfAbsent(eventName, k -> new CopyOnWriteArrayList<>()).add(listener);
        }

        @Override
        public void unbind(String eventName, SubscriptionEventListener listener) {
            List<SubscriptionEventListener> list = listeners.get(eventName);
            if (list != null) {
                list.remove(listener);
            }
        }
    }
}
