package de.lorletec.ui.photomission;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import de.lorletec.core.model.Photomission;

import de.lorletec.core.jobs.activity.event.OnCreateActivityEvent;
import de.lorletec.core.jobs.activity.event.OnGetActivitiesEvent;
import de.lorletec.core.jobs.activity.event.OnGetCountEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The page of a photo challenge. Only how it is opened is known (and the events the bus index names for it).
 */
public class BasePhotomissionPageFragment extends Fragment {

    /**
     * Shows the photo challenge's page (its id as the argument EXTRA_ID) over the activity's
     * content, on the back stack.
     */
    public static void openPhotomission(Context context, Photomission photomission) {
        // Needs a FragmentActivity for its fragment manager. Any other context, such as an
        // application context, silently opens nothing.
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        BasePhotomissionPageFragment page = new BasePhotomissionPageFragment();
        Bundle args = new Bundle();
        args.putString("EXTRA_ID", photomission.getId());
        // The page goes over android.R.id.content, the activity's root view, and addToBackStack
        // lets Back remove it. commit throws if the activity has already saved its state.
        page.setArguments(args);
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, page, "photomission")
                .addToBackStack("photomission")
                .commit();
    }

    public static void open(Activity activity, Photomission photomission) {
        openPhotomission(activity, photomission);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCountEvent(OnGetCountEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetActivitiesEvent(OnGetActivitiesEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateActivityEvent(OnCreateActivityEvent event) {
    }
}
