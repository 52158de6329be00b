package de.lorletec.ui.gyms.courses;

import de.lorletec.core.jobs.course.event.OnGetCoursesListEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Named by the event-bus index (LsEventBusIndex) with its subscriber methods; nothing more of it
 * is known.
 */
public class CoursesScheduleActivity {
    /**
     * Shares OnGetCoursesListEvent with GymCoursesTabFragment; every registered instance gets each
     * post.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCoursesForPoiEvent(OnGetCoursesListEvent event) {
    }
}
