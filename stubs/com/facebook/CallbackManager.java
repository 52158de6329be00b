// Stand-in for com.facebook.CallbackManager (Facebook SDK): hands the result of the sign-in
// screen, which the app forwards from onActivityResult, to the callback registered for it.
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
