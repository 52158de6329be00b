// Stand-in for the Pusher Java client (com.pusher:pusher-java-client): the client's options.
package com.pusher.client;

public class PusherOptions {

    private Authorizer authorizer;

    public PusherOptions setAuthorizer(Authorizer authorizer) {
        this.authorizer = authorizer;
        return this;
    }

    public Authorizer getAuthorizer() {
        return authorizer;
    }
}
