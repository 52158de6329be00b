// Stand-in for Play services auth (served only as an AAR): what an API asks the account to allow.
package com.google.android.gms.auth.api.signin;

import java.util.Set;

public interface GoogleSignInOptionsExtension {
    /** The scopes (here: data type names) the API needs. */
    Set<String> getImpliedScopes();
}
