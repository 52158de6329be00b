package de.lorletec.ui.gyms;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;

import de.lorletec.core.jobs.ds.DsGetPlaylistJob;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The workout screen. Only how it is opened is known (and the events the bus index names for it).
 */
public class WOActivity extends AppCompatActivity {

    /**
     * Opens the workout page at the address (EXTRA_URL).
     */
    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(activity, WOActivity.class).putExtra("EXTRA_URL", url));
    }

    /**
     * MAIN_ORDERED queues the call even when the event is posted on the main thread, so the
     * handler never runs inside the poster's call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDsGetPlaylistEvent(DsGetPlaylistJob.DsGetPlaylistEvent event) {
    }
}
