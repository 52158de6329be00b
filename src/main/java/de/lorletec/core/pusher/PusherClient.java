package de.lorletec.core.pusher;

import android.content.Context;

import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.Channel;
import com.pusher.client.util.HttpAuthorizer;

import de.fitmitlisa.R;
import de.lorletec.api.AuthorizeRequestInterceptor;
import de.lorletec.common.beacons.PusherSubscriber;
import de.lorletec.common.beacons.PusherSubscriptionCallback;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.api.ApiModule;
import de.lorletec.core.store.Prefs;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The realtime connection (Pusher). While the app is in the foreground and a user is signed in it
 * stays connected, subscribed to the user's own private channel; private channels are authorized
 * with the user's token. Heart-rate consumers subscribe to livestream channels through it and keep
 * it connected while they are registered.
 */
public class PusherClient implements PusherSubscriber {

    private final Context context;
    private final Prefs prefs;
    private String token;
    private HttpAuthorizer authorizer;
    private Pusher pusher;
    /**
     * A set of consumer types: registering one type twice keeps a single entry, and one unregister
     * removes it.
     */
    private final Set<Integer> consumers = new HashSet<>();

    public PusherClient(Context context, Prefs prefs) {
        this.context = context;
        this.prefs = prefs;
        // The token is read once here; later changes come only through updateAuthToken.
        this.token = prefs.getAuthToken();
    }

    /**
     * @return the name of a profile's private channel
     */
    public static String getProfileChannel(String profileId) {
        // Pusher authorizes channels whose names start with "private-", and subscribe uses the
        // same prefix to pick subscribePrivate. Example: profile "42" gives "private-42".
        return "private-" + profileId;
    }

    public synchronized void connect() {
        // While signed out nothing is built or connected. pusher then stays null and subscribe
        // returns false.
        if (!prefs.isAuthenticated()) {
            return;
        }
        if (pusher == null) {
            // Built on the first connect, when the backend's address is known.
            authorizer = new HttpAuthorizer(ApiModule.getBaseUrl() + "api/pusher/auth");
            setHeaders();
            pusher = new Pusher(context.getString(R.string.pusher_key), new PusherOptions().setAuthorizer(authorizer));
        }
        pusher.connect();
        String profileId = prefs.getProfileId();
        // Subscribes only when the channel isn't there yet, so repeated connect calls don't
        // subscribe the profile twice.
        if (!Empty.isEmpty(profileId) && pusher.getChannel(getProfileChannel(profileId)) == null) {
            pusher.subscribePrivate(getProfileChannel(profileId));
        }
    }

    public synchronized void disconnect() {
        // registered heart-rate consumers still use the connection
        if (pusher != null && consumers.isEmpty()) {
            pusher.disconnect();
        }
    }

    public synchronized void updateAuthToken(String token) {
        this.token = token;
        // Before the first connect there is no authorizer; the stored token is applied when it is
        // built. The new headers only affect later authorization requests.
        if (authorizer != null) {
            setHeaders();
        }
    }

    /**
     * Subscribes to the channel; the heart rate ("hr") that each of the events carries goes to the
     * callback.
     */
    @Override
    public synchronized boolean subscribe(String channelName, final PusherSubscriptionCallback callback, String[] events) {
        // Connects (and builds the client) first, so subscribers work without a prior connect
        // call.
        connect();
        if (pusher == null) {
            return false;
        }
        Channel channel = pusher.getChannel(channelName);
        if (channel == null) {
            // An existing channel is reused. The listeners below are still bound on every call,
            // also to a reused channel.
            channel = channelName.startsWith("private-") ? pusher.subscribePrivate(channelName) : pusher.subscribe(channelName);
        }
        if (events != null) {
            for (String event : events) {
                channel.bind(event, e -> {
                    try {
                        // Data that isn't JSON, or an "hr" that isn't a number, ends in the
                        // JSONException below and gives no callback.
                        JSONObject data = new JSONObject(e.getData());
                        if (data.has("hr")) {
                            callback.onHeartRate(data.getInt("hr"));
                        }
                    } catch (JSONException ignored) {
                        // an event without a heart rate
                    }
                });
            }
        }
        // Called once the subscription is requested, not when the server confirms it.
        callback.onConnected();
        return true;
    }

    @Override
    public synchronized void unsubscribe(String channelName) {
        if (pusher != null) {
            pusher.unsubscribe(channelName);
        }
    }

    @Override
    public synchronized void registerConsumer(int type) {
        consumers.add(type);
    }

    @Override
    public synchronized void unregisterConsumer(int type) {
        consumers.remove(type);
    }

    private void setHeaders() {
        // With no token, no token header is sent with authorization requests.
        authorizer.setHeaders(Empty.isEmpty(token) ? Collections.<String, String>emptyMap()
                : Collections.singletonMap(AuthorizeRequestInterceptor.HEADER_TOKEN, token));
    }
}
