/*
 * Opens the course details screen through start, which packs a schedule, an event source and, when
 * given, event parameters and a bookings flag into the launching intent under the EXTRA_ keys. It
 * also declares four event-bus handlers, all with empty bodies.
 */
package de.lorletec.ui.gyms.courses;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import de.lorletec.core.jobs.activity.event.OnCreateActivityEvent;
import de.lorletec.core.jobs.course.GetBookingsJob;
import de.lorletec.core.jobs.livestreams.GetLivestreamsJob;
import de.lorletec.core.jobs.poi.event.OnGetPoiByIdEvent;
import de.lorletec.core.model.courses.CourseSchedule;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The details of a course. The first commit only starts it (start) and names its subscriber
 * methods (LsEventBusIndex); what it shows is not known.
 */
public class CourseDetailsActivity extends AppCompatActivity {

    public static final String EXTRA_SCHEDULE = "schedule";
    public static final String EXTRA_EVENT_PARAMS = "event_params";
    public static final String EXTRA_EVENT_SOURCE = "event_source";
    public static final String EXTRA_BOOKINGS_ENABLED = "bookings_enabled";

    /**
     * @param bookingsEnabled null when the caller doesn't say
     */
    public static void start(Activity activity, CourseSchedule schedule, HashMap events, String eventSource,
                             Boolean bookingsEnabled) {
        // The intent is built from the calling activity, and the new screen is started from that
        // same activity.
        Intent intent = new Intent(activity, CourseDetailsActivity.class);
        intent.putExtra(EXTRA_SCHEDULE, schedule);
        // Event parameters are put only when given, so a missing map shows up as an absent key,
        // not as a null extra.
        if (events != null) {
            intent.putExtra(EXTRA_EVENT_PARAMS, events);
        }
        intent.putExtra(EXTRA_EVENT_SOURCE, eventSource);
        // A null flag leaves the extra out, so the reading side can tell "not said" apart from
        // false. A non-null value is stored as a primitive boolean.
        if (bookingsEnabled != null) {
            intent.putExtra(EXTRA_BOOKINGS_ENABLED, bookingsEnabled.booleanValue());
        }
        activity.startActivity(intent);
    }

    /**
     * ThreadMode.MAIN makes EventBus call these handlers on the main thread, whatever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetLivestreamsEvent(GetLivestreamsJob.OnGetLivestreamsEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateActivityEvent(OnCreateActivityEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetBookingsEvent(GetBookingsJob.OnGetBookingsEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPoiByIdEvent(OnGetPoiByIdEvent event) {
    }
}
