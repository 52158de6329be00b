/*
 * Opens the livestream screen. Both entry points build the same intent through intent(), which
 * carries the livestream's _id and the boolean flag as extras. The subscriber methods receive
 * livestream job events on the main thread while the activity is registered with the bus.
 */
package de.lorletec.ui.livestreams;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import de.lorletec.core.model.courses.Livestream;

import de.lorletec.core.jobs.livestreams.GetLivestreamsJob;
import de.lorletec.core.jobs.livestreams.JoinLivestreamJob;
import de.lorletec.core.jobs.livestreams.LivestreamWatchedJob;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The livestream screen. Only how it is opened is known (and the events the bus index names for it).
 */
public class LivestreamDetailActivity extends AppCompatActivity {

    /**
     * Opens the livestream (its id as EXTRA_ID; the flag as EXTRA_MODE_BOOL).
     */
    public static void showLivestream(Fragment fragment, Livestream livestream, boolean flag) {
        // requireActivity throws IllegalStateException if the fragment is not attached. The
        // fragment's own startActivity launches the intent, and the activity serves only as the
        // intent's context.
        fragment.startActivity(intent(fragment.requireActivity(), livestream, flag));
    }

    public static void start(Activity activity, Livestream livestream, boolean flag) {
        activity.startActivity(intent(activity, livestream, flag));
    }

    private static Intent intent(Activity activity, Livestream livestream, boolean flag) {
        // The livestream must be non-null, because reading _id from null throws
        // NullPointerException. Only its id is passed on, not the object.
        return new Intent(activity, LivestreamDetailActivity.class)
                .putExtra("EXTRA_ID", livestream._id)
                .putExtra("EXTRA_MODE_BOOL", flag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivestreamWatched(LivestreamWatchedJob.LivestreamWatchedEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJoinLivestreamsEvent(JoinLivestreamJob.OnJoinLivestreamsEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetLivestreamEvent(GetLivestreamsJob.OnGetLivestreamsEvent event) {
    }
}
