// Stand-in for androidx.activity.result.ActivityResultRegistry (activity, served only as an AAR):
// gives each registered key its own request code; the owner starts the request (onLaunch) and
// hands the result back through dispatchResult, which parses it and calls the key's callback.
package androidx.activity.result;

import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.HashMap;
import java.util.Map;

public abstract class ActivityResultRegistry {

    /** Request codes above the 16 bits an activity's own startActivityForResult uses. */
    private static final int FIRST_CODE = 0x10000;

    private int nextCode = FIRST_CODE;
    private final Map<String, Integer> codeByKey = new HashMap<>();
    private final Map<Integer, Registration<?, ?>> byCode = new HashMap<>();

    public abstract <I, O> void onLaunch(int requestCode, ActivityResultContract<I, O> contract, I input);

    public final <I, O> ActivityResultLauncher<I> register(final String key, final ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        Integer code = codeByKey.get(key);
        if (code == null) {
            // Codes here are handed out in order from FIRST_CODE; the library picks a random code
            // at or above it for each new key.
            code = nextCode++;
            codeByKey.put(key, code);
        }
        final int requestCode = code;
        byCode.put(requestCode, new Registration<>(contract, callback));
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input) {
                if (!codeByKey.containsKey(key)) {
                    throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with key " + key);
                }
                onLaunch(requestCode, contract, input);
            }

            @Override
            public void unregister() {
                codeByKey.remove(key);
                byCode.remove(requestCode);
            }
        };
    }

    /** Returns whether the request code belongs to this registry. */
    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        Registration<?, ?> registration = byCode.get(requestCode);
        // A result whose code has no callback is dropped here; the library keeps it and delivers
        // it once that key is registered again.
        if (registration == null) {
            return requestCode >= FIRST_CODE && requestCode < nextCode;
        }
        registration.deliver(resultCode, data);
        return true;
    }

    private static final class Registration<I, O> {
        final ActivityResultContract<I, O> contract;
        final ActivityResultCallback<O> callback;

        Registration(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
            this.contract = contract;
            this.callback = callback;
        }

        void deliver(int resultCode, Intent data) {
            callback.onActivityResult(contract.parseResult(resultCode, data));
        }
    }
}
