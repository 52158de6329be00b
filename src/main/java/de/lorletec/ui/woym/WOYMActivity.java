package de.lorletec.ui.woym;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;
import org.parceler.Parcels;
import de.lorletec.ui.woym.model.WOYM;

import de.lorletec.core.jobs.profile.GetCustomTagsJob;

import org.greenrobot.eventbus.Subscribe;

/**
 * The post editor. Only how it is opened is known (and the events the bus index names for it).
 */
public class WOYMActivity extends AppCompatActivity {

    /**
     * Opens the post editor on the post (EXTRA_WOYM).
     */
    public static void startEdit(Activity activity, WOYM woym) {
        // The post travels in a Parceler wrapper, so WOYM must be a Parceler-annotated type for
        // wrap to work.
        activity.startActivity(new Intent(activity, WOYMActivity.class).putExtra("EXTRA_WOYM", Parcels.wrap(woym)));
    }

    /**
     * Opens the post editor for a new post of the type (EXTRA_TYPE) from the list of the source
     * (EXTRA_MODE) on the object (EXTRA_ID).
     */
    public static void startCreate(Activity activity, int type, int sourceType, String objectId) {
        // Extras go as plain ints and a String, and the mode extra holds the source type.
        activity.startActivity(new Intent(activity, WOYMActivity.class)
                .putExtra("EXTRA_TYPE", type)
                .putExtra("EXTRA_MODE", sourceType)
                .putExtra("EXTRA_ID", objectId));
    }

    /**
     * Default POSTING mode: this runs on the thread that posts the event, not necessarily the main
     * thread.
     */
    @Subscribe
    public void getCustomTagsEvent(GetCustomTagsJob.GetCustomTagsEvent event) {
    }
}
