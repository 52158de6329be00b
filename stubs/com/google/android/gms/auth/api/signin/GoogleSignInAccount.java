// Stand-in for Play services auth (served only as an AAR): the device's signed-in Google account
// and the scopes the user granted it.
package com.google.android.gms.auth.api.signin;

import java.util.HashSet;
import java.util.Set;

public class GoogleSignInAccount {

    private final String email;
    final Set<String> grantedScopes = new HashSet<>();

    GoogleSignInAccount(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
