// Stand-in for com.facebook.login.LoginManager (Facebook SDK): a sign-in with read permissions.
// The real one opens Facebook's sign-in screen, whose result comes back to the fragment's
// onActivityResult; this one answers at once, on the main thread, with the result of that screen
// for the account the stand-in was given (see FacebookAccounts): its token, or a cancel.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookAccounts;

import java.util.Collection;

import org.json.JSONObject;

public class LoginManager {

    /** The request code of the sign-in screen (CallbackManagerImpl.RequestCodeOffset.Login). */
    static final int LOGIN_REQUEST_CODE = 0xface;

    private static final String EXTRA_TOKEN = "com.facebook.LoginFragment:Token";

    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * A CallbackManager not made by the Factory fails this cast with a ClassCastException here;
     * the Facebook SDK throws a FacebookException instead.
     */
    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE, new CallbackManagerImpl.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                if (resultCode != Activity.RESULT_OK || data == null) {
                    callback.onCancel();
                } else if (data.getStringExtra(EXTRA_TOKEN) == null) {
                    callback.onError(new FacebookException("Sign-in failed."));
                } else {
                    callback.onSuccess(new LoginResult(new AccessToken(data.getStringExtra(EXTRA_TOKEN))));
                }
                return true;
            }
        });
    }

    /**
     * The permissions are ignored here, unlike the Facebook SDK, which asks the user for them on
     * its sign-in screen.
     */
    public void logInWithReadPermissions(final Fragment fragment, Collection<String> permissions) {
        final JSONObject account = FacebookAccounts.current();
        final Intent data = account == null ? null : new Intent()
                .putExtra(EXTRA_TOKEN, account.optString("access_token", null));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                fragment.onActivityResult(LOGIN_REQUEST_CODE, account == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
            }
        });
    }
}
