// Stand-in for the Pusher Java client (com.pusher:pusher-java-client). The real authorizer posts the
// channel and socket id to the app's auth endpoint with the given headers; this one grants a private
// channel whenever an auth header is set, and refuses it otherwise.
package com.pusher.client.util;

import com.pusher.client.AuthorizationFailureException;
import com.pusher.client.Authorizer;

import java.util.HashMap;
import java.util.Map;

public class HttpAuthorizer implements Authorizer {

    private final String endPoint;
    private volatile Map<String, String> headers = new HashMap<>();

    /**
     * Unlike the Pusher client, this stub does not reject a malformed endpoint URL.
     */
    public HttpAuthorizer(String endPoint) {
        this.endPoint = endPoint;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = new HashMap<>(headers);
    }

    @Override
    public String authorize(String channelName, String socketId) {
        for (String value : headers.values()) {
            if (value != null && !value.isEmpty()) {
                return "{\"auth\":\"" + socketId + ":" + channelName + "\"}";
            }
        }
        throw new AuthorizationFailureException("no auth for " + channelName + " at " + endPoint);
    }
}
