package de.lorletec.core;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.List;

/**
 * The app's way into the Facebook sign-in: the fragment that signs in forwards its
 * onActivityResult to the callback manager, which hands the result to the callback.
 */
public final class FacebookWrapper {

    private FacebookWrapper() {
    }

    /**
     * @return a callback manager that hands sign-in results to the callback
     */
    public static CallbackManager createCallbackManager(FacebookCallback<LoginResult> callback) {
        CallbackManager callbackManager = CallbackManager.Factory.create();
        // The callback sits on the shared LoginManager. Results arrive only once the fragment
        // forwards onActivityResult to this callback manager.
        LoginManager.getInstance().registerCallback(callbackManager, callback);
        return callbackManager;
    }

    /**
     * Opens the Facebook sign-in asking for the read permissions.
     */
    public static void login(Fragment fragment, CallbackManager callbackManager, List<String> permissions) {
        // The fragment is the one whose onActivityResult receives the sign-in result.
        LoginManager.getInstance().logInWithReadPermissions(fragment, permissions);
    }
}
