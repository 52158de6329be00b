// Stand-in for the Pusher Java client (com.pusher:pusher-java-client): a private channel was refused.
package com.pusher.client;

public class AuthorizationFailureException extends RuntimeException {
    public AuthorizationFailureException(String message) {
        super(message);
    }
}
