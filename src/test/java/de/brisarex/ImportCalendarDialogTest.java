/*
 * Opens the import calendar dialog on a plain activity, against a local backend that holds three
 * workouts of the signed-in profile, and checks which days of the current month get marked. Each
 * month the dialog requests is fetched by a GetImportedActivityJob filtered to runtastic. The
 * job's event is turned into day models here and handed to the dialog's data callbacks. The test
 * then reads the progress of each day's cell and clicks day 3 to check the date passed to
 * onDateSelected.
 */
package de.brisarex;

import static de.lorletec.AppTestSupport.jobManager;
import static de.lorletec.AppTestSupport.signInAs;
import static de.lorletec.AppTestSupport.startBackend;
import static de.lorletec.AppTestSupport.stopBackend;
import static de.lorletec.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import backend.BackendServer;

import com.birbit.android.jobqueue.JobManager;

import de.brisarex.importData.calendarview.BasicCalendarView;
import de.brisarex.importData.calendarview.CalendarDataCallbacks;
import de.lorletec.LorleTecAppForTests;
import de.lorletec.api.model.RuntasticDayModel;
import de.lorletec.common.views.CircularProgressBar;
import de.lorletec.core.jobs.integrations.GetImportedActivityJob;
import de.lorletec.core.model.useractivity.UserActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The workout calendar: each month shown asks for its imported workouts (GetImportedActivityJob,
 * answered under the month asked for) and marks their days; a marked day can be picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LorleTecAppForTests.class)
public class ImportCalendarDialogTest {

    /**
     * Holds the backend's files for one test; JUnit deletes the folder afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BackendServer backend;
    /**
     * Set by onDataCallbacksReady. It must be set before the first job event arrives, because the
     * event handler calls it.
     */
    private CalendarDataCallbacks calendar;
    private Date picked;

    /**
     * Gives a time in the current month at the given day and hour, keeping the current minute and
     * second, as a UTC instant string. For example, at(3, 10) is the 3rd of this month at 10 local
     * time.
     */
    private static String at(int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, hour);
        return c.getTime().toInstant().toString();
    }

    /**
     * One imported workout of 30 minutes (1800000 ms) owned by pro::anna; from names the service
     * it was imported from.
     */
    private static String workout(String id, String from, String occurredAt) {
        return "{\"_id\": \"" + id + "\", \"activity_type\": \"workout\", \"owner\": \"pro::anna\", \"occurred_at\": \"" + occurredAt
                + "\", \"duration\": \"1800000\", \"workout_import\": {\"from\": \"" + from + "\", \"id\": \"" + id + "\"}}";
    }

    @Before
    public void signIn() throws Exception {
        // w1 on day 3 and w2 on day 9 come from runtastic; w3 on day 5 comes from google_fit,
        // which the job's runtastic filter leaves out.
        backend = startBackend(folder, "{\"users\": [{\"_id\": \"usr::anna\", \"username\": \"anna\", \"profile\": \"pro::anna\"}],"
                + "\"profiles\": [{\"_id\": \"pro::anna\", \"username\": \"anna\"}],"
                + "\"activities\": [" + workout("w1", "runtastic", at(3, 10)) + "," + workout("w2", "runtastic", at(9, 18)) + ","
                + workout("w3", "google_fit", at(5, 10)) + "]}");
        signInAs(backend, "usr::anna", "pro::anna");
        // commit writes the profile id at once, before the dialog is shown.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putString("PROFILE_ID", "pro::anna").commit();
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        // The default bus is shared across tests; unregistering keeps this finished instance from
        // receiving later events.
        EventBus.getDefault().unregister(this);
        stopBackend(backend);
    }

    /**
     * Runs on the main thread, where the dialog's views are updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetImportedActivityEvent(GetImportedActivityJob.GetImportedActivityEvent event) {
        List<RuntasticDayModel> days = new ArrayList<>();
        for (UserActivity a : event.data) {
            // Each activity becomes a day from its id, its time and its distance as text.
            days.add(new RuntasticDayModel(a.getId(), a.occurredAt, String.valueOf(a.getDistance())));
        }
        // event.extra is passed back unchanged, so the days go with the month that asked for them.
        calendar.onDaysLoaded(event.extra, days);
    }

    @Test
    public void monthShowsTheDaysWithImportedWorkouts() throws Exception {
        JobManager jobManager = jobManager();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ImportCalendarDialog.show(host.getSupportFragmentManager(), de.fitmitlisa.R.color.primary,
                de.fitmitlisa.R.color.hr_zone_green, new BasicCalendarView.CalendarCallbacks() {
                    @Override
                    public void onDataCallbacksReady(CalendarDataCallbacks dataCallbacks) {
                        calendar = dataCallbacks;
                    }

                    @Override
                    public void onMonthRequested(Date month) {
                        // One job per requested month, from and to that same month, runtastic
                        // only, with limit 0.
                        jobManager.addJobInBackground(GetImportedActivityJob.createParams("calendar")
                                .importedBy("runtastic").fromDate(month).toDate(month)
                                .select("occurred_at,duration,workout_data").limit(0).build());
                    }

                    @Override
                    public void onDateSelected(Calendar monthShown, Date day) {
                        picked = day;
                    }
                });
        // Runs the pending main-thread work so the dialog fragment is added and its views exist.
        shadowOf(Looper.getMainLooper()).idle();
        View root = ((ImportCalendarDialog) host.getSupportFragmentManager().findFragmentByTag("ImportCalendarDialog"))
                .getDialog().getWindow().getDecorView();
        GridView grid = root.findViewById(R.id.k);
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Counts the grid cells before day 1 in a week starting Monday. DAY_OF_WEEK runs from
        // Sunday 1 to Saturday 7, so Monday gives 0 and Sunday gives 6. A month starting on
        // Wednesday (4) gives (4 + 5) % 7 = 2, which puts day 3 at position 4.
        int offset = (first.get(Calendar.DAY_OF_WEEK) + 5) % 7;

        // Day 3's cell reaching 50 shows that the job's answer has arrived.
        waitFor(() -> progressOf(grid, offset + 2) == 50);
        // Days 1 to 28 exist in every month. Only days 3 and 9 are marked; day 5, from google_fit,
        // stays at 0.
        for (int day = 1; day <= 28; day++) {
            assertEquals("day " + day, day == 3 || day == 9 ? 50 : 0, progressOf(grid, offset + day - 1));
        }
        View third = grid.getAdapter().getView(offset + 2, null, grid);
        // Clicking day 3 must report that day at midnight local time, whatever hour the workout
        // had.
        third.findViewById(R.id.o).performClick();
        Calendar expected = Calendar.getInstance();
        expected.setTime(first.getTime());
        expected.set(Calendar.DAY_OF_MONTH, 3);
        expected.set(Calendar.HOUR_OF_DAY, 0);
        expected.set(Calendar.MINUTE, 0);
        expected.set(Calendar.SECOND, 0);
        expected.set(Calendar.MILLISECOND, 0);
        assertEquals(expected.getTime(), picked);
    }

    private static int progressOf(GridView grid, int position) {
        // Returns -1 while the grid has no adapter yet, so waitFor keeps polling.
        if (grid.getAdapter() == null) {
            return -1;
        }
        // Without a recycled view, getView builds a fresh cell from the adapter's current data.
        View cell = grid.getAdapter().getView(position, null, grid);
        return ((CircularProgressBar) cell.findViewById(R.id.b)).getProgress();
    }
}
