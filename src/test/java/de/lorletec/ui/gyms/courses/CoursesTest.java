/*
 * Tests a studio's course plan as loaded by the profile's courses job, its weekday pager on the
 * trainer's profile, a day list's expandable rows with their booking state, the bookings of a
 * course opened on its own, and the holiday table adapter. The @Before method builds the backend's
 * JSON around the current date, so fixtures land on today, tomorrow and the day after whatever
 * weekday the test runs on. The @After method stops that backend. show hosts a fragment in a plain
 * FragmentActivity, loadPlan runs the courses job synchronously, and pageOf finds a day page by
 * the weekday of its first row.
 */
package de.lorletec.ui.gyms.courses;

import static de.lorletec.AppTestSupport.authService;
import static de.lorletec.AppTestSupport.startBackend;
import static de.lorletec.AppTestSupport.stopBackend;
import static de.lorletec.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import de.fitmitlisa.R;
import de.lorletec.LorleTecAppForTests;
import de.lorletec.api.modelnoproguard.auth.UserLoginData;
import de.lorletec.core.model.user.Profile;
import de.lorletec.ui.profile.BaseProfileActivityNew;
import de.lorletec.ui.profile.ProfileActivity;
import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.core.jobs.course.GetBookingsJob;
import de.lorletec.core.model.courses.Course;
import de.lorletec.core.model.courses.CourseSchedule;
import de.lorletec.core.model.courses.CourseSchedules;
import de.lorletec.core.model.courses.ScheduleHoliday;
import de.lorletec.ui.profile.pages.ProfilePagesFragmentProCourses;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The course plan of a studio (GetCoursesListJob) in its course tab on its trainer's profile, a
 * day's list with its bookings (CoursesFragment, GetBookingsJob) and the holiday table, against
 * the backend stand-in with course dates around today.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LorleTecAppForTests.class)
public class CoursesTest {

    /**
     * JUnit creates a new folder for each test and deletes it afterwards, so each backend started
     * from it gets its own directory.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BackendServer backend;
    private FragmentActivity activity;
    /**
     * JUnit builds a new instance per test, so today is read once per test and tomorrow and later
     * follow from that same date. The values are ISO weekdays from 1 (Monday) to 7 (Sunday). If
     * today is a Sunday, tomorrow is 1 and later is 2.
     */
    private final LocalDate today = LocalDate.now();
    private final int tomorrow = today.plusDays(1).getDayOfWeek().getValue();
    private final int later = today.plusDays(2).getDayOfWeek().getValue();

    /**
     * Indexed by ISO weekday minus one, so DAYS[tomorrow - 1] is the hours_schedule key for
     * tomorrow: weekday 1 gives "monday" and weekday 7 gives "sunday".
     */
    private static final String[] DAYS = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};

    /** The instant of the local start of the day, as the backend sends it. */
    private static String dayStart(LocalDate d) {
        // Uses the system default zone, so the instant is local midnight of that date.
        // OffsetDateTime.toString adds the zone's offset, for example "T00:00+01:00" in a zone one
        // hour ahead of UTC.
        return d.atStartOfDay(ZoneId.systemDefault()).toOffsetDateTime().toString();
    }

    /** The next date of the weekday at the time (in UTC), as GetBookingsJob asks for it. */
    private static String nextDate(int weekday, int hour, int weeksLater) {
        // Works in UTC, while dayStart uses the local zone.
        DateTime now = DateTime.now(DateTimeZone.UTC);
        // Joda numbers weekdays 1 (Monday) to 7 (Sunday), the same as java.time getValue, so
        // tomorrow can be passed in directly. withDayOfWeek stays inside the current
        // Monday-to-Sunday week, so the result can lie before now.
        DateTime d = now.withTime(hour, 0, 0, 0).withDayOfWeek(weekday);
        // A slot already past this week moves to next week. If now is Wednesday 20:00 UTC, weekday
        // 3 at hour 18 gives this Wednesday 18:00, which is past, so next Wednesday is used.
        // Weekday 4 at hour 18 keeps this Thursday 18:00.
        if (d.isBefore(now)) {
            d = d.plusDays(7);
        }
        // weeksLater 1 gives the same slot one week after the next one.
        return d.plusWeeks(weeksLater).toString();
    }

    @Before
    public void start() throws Exception {
        // Carla is a professional at poi::gym, and ben is the only user who can sign in. Yoga runs
        // today at 23:00 and tomorrow at 18:00, with ben replacing Carla on tomorrow's date. The
        // day after, Yoga has a 09:00 slot cancelled on that date and a 12:00 slot. Yoga also has
        // a holiday slot tomorrow. Spinning runs tomorrow at 07:00 with an instructor who has no
        // profile, and Elsewhere belongs to another POI. Yoga's next 18:00 slot has 2 tickets and
        // both are taken (one sold, one reserved). Spinning has 1 of 5 sold.
        String data = "{\"users\": [{\"_id\": \"usr::ben\", \"username\": \"ben\", \"password\": \"training2\", \"profile\": \"pro::ben\"}],"
                + "\"profiles\": ["
                + "{\"_id\": \"pro::carla\", \"username\": \"carla\", \"first_name\": \"Carla\", \"last_name\": \"Jung\","
                + " \"is_professional\": true, \"poi\": \"poi::gym\"},"
                + "{\"_id\": \"pro::ben\", \"username\": \"ben\"}],"
                + "\"courses\": ["
                + "{\"_id\": \"crs::yoga\", \"title\": \"Yoga\", \"poi_id\": \"poi::gym\", \"hours_schedule\": {"
                + "\"" + DAYS[today.getDayOfWeek().getValue() - 1] + "\": [{\"start\": \"23:00\", \"stop\": \"23:45\", \"instructor_profile\": \"pro::carla\"}],"
                + "\"" + DAYS[tomorrow - 1] + "\": [{\"start\": \"18:00\", \"stop\": \"19:00\", \"location\": \"Room 1\","
                + " \"instructor_profile\": \"pro::carla\", \"replacement_date\": \"" + dayStart(today.plusDays(1)) + "\","
                + " \"replacement_instructor\": \"pro::ben\"}],"
                + "\"" + DAYS[later - 1] + "\": [{\"start\": \"09:00\", \"stop\": \"10:00\", \"instructor_profile\": \"pro::carla\","
                + " \"cancellation_dates\": [\"" + dayStart(today.plusDays(2)) + "\"]},"
                + " {\"start\": \"12:00\", \"stop\": \"13:00\", \"instructor_profile\": \"pro::carla\"}]},"
                + "\"holiday_schedule\": [{\"date\": \"" + dayStart(today.plusDays(1)) + "\", \"start\": \"10:00\","
                + " \"stop\": \"11:00\", \"location\": \"Hall\", \"instructor\": \"pro::carla\"}]},"
                + "{\"_id\": \"crs::spin\", \"title\": \"Spinning\", \"poi_id\": \"poi::gym\", \"hours_schedule\": {"
                + "\"" + DAYS[tomorrow - 1] + "\": [{\"start\": \"07:00\", \"stop\": \"08:00\", \"instructor_profile\": \"pro::gone\"}]}},"
                + "{\"_id\": \"crs::other\", \"title\": \"Elsewhere\", \"poi_id\": \"poi::other\", \"hours_schedule\": {"
                + "\"" + DAYS[tomorrow - 1] + "\": [{\"start\": \"08:00\", \"stop\": \"09:00\"}]}}],"
                + "\"bookings\": ["
                + "{\"booking_type\": \"course\", \"target\": \"crs::yoga\", \"date\": \"" + nextDate(tomorrow, 18, 0) + "\","
                + " \"total_tickets\": 2, \"tickets\": [{\"status\": \"sold\"}, {\"status\": \"reserved\"}]},"
                + "{\"booking_type\": \"course\", \"target\": \"crs::yoga\", \"date\": \"" + nextDate(tomorrow, 18, 1) + "\","
                + " \"total_tickets\": 2, \"tickets\": []},"
                + "{\"booking_type\": \"course\", \"target\": \"crs::spin\", \"date\": \"" + nextDate(tomorrow, 7, 0) + "\","
                + " \"total_tickets\": 5, \"tickets\": [{\"status\": \"sold\"}]}]}";
        backend = startBackend(folder, data);
        // A bare FragmentActivity after setup (created, started and resumed) is the context for
        // the jobs and the host used by show.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void stop() {
        stopBackend(backend);
    }

    private void show(Fragment fragment) {
        // A new FrameLayout has no id, and the fragment transaction needs a container id, so one
        // is generated.
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        // commit is asynchronous.
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        // Idling the main looper runs the pending transaction, so the fragment's views exist when
        // the test looks them up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private CourseSchedules loadPlan() {
        // The job is executed synchronously with the activity as context, and the event it returns
        // carries either the plan or an error.
        BaseEventIdJobEvent<?> event = (BaseEventIdJobEvent<?>) ProfilePagesFragmentProCourses
                .createCoursesJob("poi::gym", "pro::carla").execute(activity);
        // The event's message becomes the failure text, so a backend error shows up in the test
        // report.
        assertFalse(String.valueOf(event.message), event.hasError());
        return (CourseSchedules) event.data;
    }

    private static CoursesFragment pageOf(FragmentActivity activity, int weekday) {
        // Returns the first CoursesFragment whose first row falls on the weekday. A page with no
        // rows, or whose adapter is not set yet, never matches, so the method returns null until
        // that day has loaded.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CoursesFragment && ((CoursesFragment) f).adapter != null
                    && ((CoursesFragment) f).adapter.getItemCount() > 0
                    && ((CoursesFragment) f).adapter.getItem(0).dayOfWeek == weekday) {
                return (CoursesFragment) f;
            }
        }
        return null;
    }

    @Test
    public void coursePlanLeavesOutCancelledDatesAndAppliesReplacements() throws Exception {
        CourseSchedules plan = loadPlan();

        // the studio's courses only, by start time; the cancelled date is left out
        ArrayList<CourseSchedule> next = plan.getSchedules(tomorrow);
        assertEquals(2, next.size());
        assertEquals("Spinning", next.get(0).parent.title);
        // its trainer has no profile: the date stays, without a trainer
        assertNull(next.get(0).instructorName);
        assertEquals("Yoga", next.get(1).parent.title);
        // the replacement instructor gives it on that date
        assertEquals("ben", next.get(1).instructorName);
        assertEquals("Room 1", next.get(1).location);
        // The day after has two Yoga slots, but the 09:00 slot's cancellation date is that very
        // date, so only 12:00 remains.
        ArrayList<CourseSchedule> dayAfter = plan.getSchedules(later);
        assertEquals(1, dayAfter.size());
        assertEquals("12:00", dayAfter.get(0).start);
        // No replacement applies here, so the name is Carla's first and last name joined.
        assertEquals("Carla Jung", dayAfter.get(0).instructorName);
        // the holiday date, grouped by its day
        assertEquals(1, plan.holidays.size());
        // The holidays map has a single day key, and the first entry's list holds the only holiday
        // slot.
        CourseSchedule holiday = plan.holidays.firstEntry().getValue().get(0);
        assertEquals("Hall", holiday.location);
        assertEquals("crs::yoga", holiday.parent.courseId);
    }

    @Test
    public void trainersProfileShowsTheStudiosCoursePlanWithTodaySelected() throws Exception {
        // Signs in as ben, whose profile is the replacement instructor in the data.
        authService().login(new UserLoginData("ben", "training2", (String) null), false);
        // as a tap on the trainer's name in a post opens the profile (CommentsList.onUserClick)
        BaseProfileActivityNew.start(activity, new Profile("pro::carla"), "pro::ben");
        // Robolectric does not launch started activities, so the intent is taken from the shadow
        // and ProfileActivity is built from it.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // Waits until the courses tab button exists and tomorrow's page has rows, meaning the plan
        // has loaded.
        waitFor(() -> profile.findViewById(R.id.page_courses) != null && pageOf(profile, tomorrow) != null);
        profile.findViewById(R.id.page_courses).performClick();

        TabLayout tabs = profile.findViewById(R.id.kursplan_tabs);
        ViewPager pager = profile.findViewById(R.id.kursplan_pager);
        // Pager and tabs run from Monday at index 0 to Sunday at index 6, so today's index is its
        // ISO value minus one.
        int todayIndex = today.getDayOfWeek().getValue() - 1;
        assertEquals(7, tabs.getTabCount());
        assertEquals(todayIndex, pager.getCurrentItem());
        assertEquals(todayIndex, tabs.getSelectedTabPosition());
        // Today's only slot is Yoga at 23:00, so it is the first row of today's page.
        assertEquals("Yoga", pageOf(profile, today.getDayOfWeek().getValue()).adapter.getItem(0).parent.title);
        assertEquals(2, pageOf(profile, tomorrow).adapter.getItemCount());
    }

    @Test
    public void expandedRowShowsItsBookingsFreeOrFullyBooked() throws Exception {
        // bookingsEnabled is set before show, so it is already in effect when the rows first bind.
        CoursesFragment day = CoursesFragment.newInstanceWithSchedules(loadPlan().getSchedules(tomorrow));
        day.bookingsEnabled = true;
        show(day);
        RecyclerView list = activity.findViewById(R.id.fragment_courses_rv_schedules_list);

        // Both rows start collapsed. Tapping the time expands the detail, and the book button
        // becomes visible only once that row's bookings have loaded.
        for (int row = 0; row < 2; row++) {
            View item = list.findViewHolderForAdapterPosition(row).itemView;
            assertEquals(View.GONE, item.findViewById(R.id.course_detail).getVisibility());
            item.findViewById(R.id.adapter_course_schedule_tv_time).performClick();
            assertEquals(View.VISIBLE, item.findViewById(R.id.course_detail).getVisibility());
            final int r = row;
            waitFor(() -> list.findViewHolderForAdapterPosition(r).itemView.findViewById(R.id.book).getVisibility() == View.VISIBLE);
        }
        Button spinning = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.book);
        Button yoga = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.book);
        // Spinning has 1 of 5 tickets sold, so it offers booking.
        assertEquals(activity.getString(R.string.book_now), spinning.getText().toString());
        // Yoga's 2 tickets are one sold and one reserved, so a reserved ticket counts as taken and
        // the slot is fully booked.
        assertEquals(activity.getString(R.string.book_fullybooked_choose_other), yoga.getText().toString());
        TextView instructor = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.instructor);
        // The Yoga row shows the replacement instructor for this date.
        assertTrue(instructor.getText().toString().contains("ben"));
    }

    @Test
    public void rowsExpandedBeforeTheFirstBookingsCameEachShowTheirOwn() throws Exception {
        CoursesFragment day = CoursesFragment.newInstanceWithSchedules(loadPlan().getSchedules(tomorrow));
        day.bookingsEnabled = true;
        show(day);
        RecyclerView list = activity.findViewById(R.id.fragment_courses_rv_schedules_list);

        // the second row is opened before the first row's bookings arrived
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapter_course_schedule_tv_time).performClick();
        // only the click guard's release runs between the taps
        shadowOf(Looper.getMainLooper()).runOneTask();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.adapter_course_schedule_tv_time).performClick();
        // Waits for both rows; their results arrive in any order.
        waitFor(() -> list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.book).getVisibility() == View.VISIBLE
                && list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.book).getVisibility() == View.VISIBLE);
        Button spinning = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.book);
        Button yoga = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.book);
        // Each row shows its own course's result rather than the other row's, Spinning free and
        // Yoga fully booked.
        assertEquals(activity.getString(R.string.book_now), spinning.getText().toString());
        assertEquals(activity.getString(R.string.book_fullybooked_choose_other), yoga.getText().toString());
    }

    @Test
    public void courseOpenedOnItsOwnLoadsTodaysBookings() {
        // as FlavorManager.openCourseDetails opens a course: no weekday and no time of its own
        Course spinning = new Gson().fromJson("{\"_id\": \"crs::spin\", \"title\": \"Spinning\"}", Course.class);
        CourseSchedule course = new CourseSchedule(spinning, true, null);
        BaseEventIdJobEvent<?> event = (BaseEventIdJobEvent<?>) new GetBookingsJob(course, "details").execute(activity);
        assertFalse(String.valueOf(event.message), event.hasError());
        // its only booking is tomorrow, not on today's weekday
        assertTrue(((List<?>) event.data).isEmpty());
    }

    @Test
    public void holidayTableShowsHeaderAndDates() {
        ScheduleHoliday h = new ScheduleHoliday();
        h.start = "10:00";
        h.stop = "11:00";
        h.location = "Hall";
        // The null element at index 0 is rendered as the header row, and the holiday becomes row
        // 1.
        CoursesDayAdapter adapter = new CoursesDayAdapter(activity, new ArrayList<>(Arrays.asList(null, h)));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        View header = list.findViewHolderForAdapterPosition(0).itemView;
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        // The header shows the R.string.time text in upper case.
        assertEquals(activity.getString(R.string.time).toUpperCase(), ((TextView) header.findViewById(R.id.time)).getText().toString());
        // Start and stop are joined with " - ".
        assertEquals("10:00 - 11:00", ((TextView) row.findViewById(R.id.time)).getText().toString());
        assertEquals("Hall", ((TextView) row.findViewById(R.id.room)).getText().toString());
    }
}
