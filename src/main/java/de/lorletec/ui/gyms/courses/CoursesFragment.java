/*
 * Hosts a CoursesAdapter list of course schedules and acts as its click listener. Schedules arrive
 * either before creation through newInstanceWithSchedules or later through showSchedules.
 * refreshAdapter creates the adapter on first use and afterwards only swaps its items, hiding the
 * progress bar once schedules are present. Expanding a row whose bookings are not loaded queues a
 * GetBookingsJob under a per-row request id, and the matching event on the main thread hands the
 * bookings to the adapter. Row taps open CourseDetailsActivity, and book taps open BookingsDialog.
 */
package de.lorletec.ui.gyms.courses;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.birbit.android.jobqueue.JobManager;

import de.fitmitlisa.R;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.Configuration;
import de.lorletec.core.jobs.course.GetBookingsJob;
import de.lorletec.core.model.courses.Booking;
import de.lorletec.core.model.courses.CourseSchedule;
import de.lorletec.core.store.Prefs;
import de.lorletec.ui.base.BaseBusFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoursesFragment extends BaseBusFragment implements CoursesAdapter.OnCourseClickListener {

    @BindView(R.id.fragment_courses_rv_schedules_list)
    RecyclerView rvSchedules;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.progress)
    ProgressBar progress;
    @Inject
    JobManager jobManager;
    @Inject
    Prefs prefs;
    /**
     * One random id per fragment instance, combined with a row position to form each job's request
     * id.
     */
    protected String requestId = UUID.randomUUID().toString();
    @Inject
    Configuration configuration;
    /**
     * Read only when the adapter is created in refreshAdapter, and also checked before each
     * booking request.
     */
    public boolean bookingsEnabled;
    /**
     * Rows waiting for a booking response, by the request id of their job.
     */
    private final HashMap<String, Integer> pendingRequests = new HashMap<>();
    public String eventSource;
    public CoursesAdapter adapter;

    public OnBookingEvents bookingEventsListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_courses;
    }

    private ArrayList<CourseSchedule> schedules;

    public static CoursesFragment newInstance() {
        return new CoursesFragment();
    }

    public static CoursesFragment newInstanceWithSchedules(ArrayList<CourseSchedule> schedules) {
        CoursesFragment fragment = new CoursesFragment();
        fragment.setSchedules(schedules);
        return fragment;
    }

    private void setSchedules(ArrayList<CourseSchedule> schedules) {
        this.schedules = schedules;
    }

    @Override
    public void onBookingToggled(int position, CourseSchedule schedule) {
        BookingsDialog.show(getChildFragmentManager(), schedule, 1);
    }

    @Override
    public void onCourseClicked(CourseSchedule schedule) {
        // Event params are taken only when the host activity implements OnBookingEvents; otherwise
        // null is passed.
        HashMap events = getActivity() instanceof OnBookingEvents ? ((OnBookingEvents) getActivity()).getEventParams(-1) : null;
        CourseDetailsActivity.start(getActivity(), schedule, events, eventSource, bookingsEnabled);
    }

    @Override
    public void initViews() {
        refreshAdapter();
    }

    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new CoursesAdapter(getActivity(), configuration, R.layout.adapter_course_schedule, this, schedules, bookingsEnabled);
            rvSchedules.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvSchedules.setAdapter(adapter);
        } else {
            adapter.setItems(schedules);
        }
        // The progress bar stays visible while schedules is null, that is, until schedules are
        // supplied.
        if (schedules != null) {
            progress.setVisibility(View.GONE);
        }
    }

    public void showSchedules(ArrayList<CourseSchedule> schedules) {
        progress.setVisibility(View.GONE);
        // An empty or null list hides the whole root and keeps the previous schedules and adapter
        // as they were.
        if (Empty.isEmpty(schedules)) {
            root.setVisibility(View.GONE);
        } else {
            root.setVisibility(View.VISIBLE);
            this.schedules = schedules;
            refreshAdapter();
        }
    }

    /**
     * Closes the courses with given ids.
     *
     * @param ids IDs of the courses to close
     */
    public void collapseSchedules(ArrayList<String> ids) {
        if (adapter == null) {
            return;
        }
        adapter.collapseItems(ids);
    }

    @Override
    public void onTimeToggled(int position, CourseSchedule schedule) {
        // A request is made only when bookings are enabled and not yet loaded for this row. For
        // example, requestId "abc" and position 3 store the key "abc-3" mapped to 3, and the job
        // carries the same key.
        if (bookingsEnabled && !schedule.bookingLoaded) {
            String rowRequestId = requestId + "-" + position;
            pendingRequests.put(rowRequestId, position);
            jobManager.addJobInBackground(new GetBookingsJob(schedule, rowRequestId));
        }
    }

    /**
     * Get bookings event
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetBookingsEvent(GetBookingsJob.OnGetBookingsEvent event) {
        // Events with an unknown requestId, or with an error, are dropped here.
        for (Map.Entry<String, Integer> pending : pendingRequests.entrySet()) {
            // Each pending key is tested against the event. The first key for which hasError is
            // false gets the data, and its entry is removed. The method returns right after the
            // removal, so the map is never changed while the loop continues.
            if (!event.hasError(getContext(), pending.getKey())) {
                adapter.setBookings(pending.getValue(), (ArrayList<Booking>) event.data);
                pendingRequests.remove(pending.getKey());
                return;
            }
        }
    }
}
