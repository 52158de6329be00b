// Stand-in for com.facebook.AccessToken (Facebook SDK): the token of a signed-in account.
package com.facebook;

public final class AccessToken {

    private final String token;

    /**
     * The Facebook SDK's constructor also takes app and user ids.
     */
    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
