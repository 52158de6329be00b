package de.lorletec.ui.routine;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;
import de.lorletec.api.modelnoproguard.routine.RoutineCarousel;

import de.lorletec.core.jobs.routines.GetRoutineProfilesJob;
import de.lorletec.core.jobs.routines.RemindersJob;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The routine screen. Only how it is opened is known (and the events the bus index names for it).
 */
public class RoutinePostDetailActivity extends AppCompatActivity {

    /**
     * Opens the reminder's routine (the reminder's id as EXTRA_ID).
     */
    public static void showCarousel(Activity activity, RoutineCarousel carousel) {
        // Only the carousel's id goes along as EXTRA_ID. Nothing else of the carousel is passed.
        activity.startActivity(new Intent(activity, RoutinePostDetailActivity.class).putExtra("EXTRA_ID", carousel.id));
    }

    /**
     * Opens a routine of the stream (its title as EXTRA_TITLE, its day as EXTRA_DAY).
     */
    public static void start(Activity activity, de.lorletec.api.modelnoproguard.routine.Routine routine, int day, boolean fromStream) {
        // Only the title, day and stream flag are passed, never the routine itself or its id.
        activity.startActivity(new Intent(activity, RoutinePostDetailActivity.class)
                .putExtra("EXTRA_TITLE", routine.getTitle())
                .putExtra("EXTRA_DAY", day)
                .putExtra("EXTRA_FROM_STREAM", fromStream));
    }

    /**
     * Both handlers run on the main thread. Their names and event types must match the bus index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRoutineProfilesJobEvent(GetRoutineProfilesJob.GetRoutineProfilesJobEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRemindersJobEvent(RemindersJob.GetRemindersJobEvent event) {
    }
}
