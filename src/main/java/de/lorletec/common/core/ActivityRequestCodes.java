/*
 * Registers a StartActivityForResult launcher and launches the intent at once. The registry key
 * joins the caller's simple class name with request_id; for example, a caller class MyFragment
 * with id 3 gets "MyFragment3". Fragments go through their host activity's registry. Null is
 * returned when the caller is null or no registry is reachable, as with a fragment that is not
 * attached.
 */
package de.lorletec.common.core;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistryOwner;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

public class ActivityRequestCodes {
    /**
     * We map the current class and request code to prevent clashes
     */
    public static ActivityResultLauncher<Intent> launchForResult(ActivityResultCaller caller, Intent intent, int request_id, ActivityResultCallback<ActivityResult> callback) {
        if (caller == null) {
            return null;
        }
        ActivityResultRegistryOwner activity = null;
        // Activities usually own a registry themselves, while a fragment reaches its activity's
        // registry; getActivity returns null before attach and after detach.
        if (caller instanceof ActivityResultRegistryOwner) {
            activity = (ActivityResultRegistryOwner) caller;
        } else if (caller instanceof Fragment) {
            activity = ((Fragment) caller).getActivity();
        }
        if (activity != null) {
            // This register overload is not tied to a lifecycle, so the launcher stays registered
            // until someone calls unregister on the returned launcher.
            ActivityResultLauncher<Intent> launcher = activity.getActivityResultRegistry().register(caller.getClass().getSimpleName() + request_id, new ActivityResultContracts.StartActivityForResult(), callback);
            launcher.launch(intent);
            return launcher;
        }
        return null;
    }
}
