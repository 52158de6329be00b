// Stand-in for Play services auth (served only as an AAR): one signed-in account on the device
// (system property fitness.account, default user@example.com); asking for permissions stands for
// the user agreeing: the scopes are granted and the fragment gets RESULT_OK for its request.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

public final class GoogleSignIn {

    private static GoogleSignInAccount account;

    private GoogleSignIn() {
    }

    /**
     * Never null here; Play services returns null when no account is signed in.
     */
    public static synchronized GoogleSignInAccount getLastSignedInAccount(Context context) {
        String email = System.getProperty("fitness.account", "user@example.com");
        if (account == null || !account.getEmail().equals(email)) {
            account = new GoogleSignInAccount(email);
        }
        return account;
    }

    public static boolean hasPermissions(GoogleSignInAccount account, GoogleSignInOptionsExtension extension) {
        return account != null && account.grantedScopes.containsAll(extension.getImpliedScopes());
    }

    public static void requestPermissions(Fragment fragment, int requestCode, GoogleSignInAccount account,
                                          GoogleSignInOptionsExtension... extensions) {
        for (GoogleSignInOptionsExtension e : extensions) {
            account.grantedScopes.addAll(e.getImpliedScopes());
        }
        new Handler(Looper.getMainLooper()).post(
                () -> fragment.onActivityResult(requestCode, Activity.RESULT_OK, new Intent()));
    }
}
