/*
 * Runs the Google Fit import in Robolectric. Device sessions come from a JSON file named by the
 * fitness.data system property, and imported workouts go to a local BackendServer. Four sessions
 * are seeded so that only two pass the filters: one is already imported and one lies outside the
 * last year. The test starts the import through ImportActivity.start, unticks heart rate, syncs,
 * checks the offered list, imports, and checks the stored workout.
 */
package de.lorletec.ui.importData.googleFit;

import static de.lorletec.AppTestSupport.signInAs;
import static de.lorletec.AppTestSupport.startBackend;
import static de.lorletec.AppTestSupport.stopBackend;
import static de.lorletec.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonObject;

import de.fitmitlisa.R;
import de.lorletec.LorleTecAppForTests;
import de.lorletec.ui.importData.ImportActivity;
import de.lorletec.ui.importData.model.ImportType;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Google Fit: the sessions of the last year on the device are read (the data types ticked at the
 * sync), those imported before are left out, the rest are offered and become workouts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LorleTecAppForTests.class)
public class GoogleFitImportTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BackendServer backend;

    /**
     * Builds one session's JSON starting startAgo ms before now and lasting 1800000 ms, so ages
     * stay relative to whenever the test runs. Distance comes as two deltas, 2000 and 3000, and
     * heart rate as two samples.
     */
    private static String session(String id, String name, long startAgo, int steps) {
        long start = System.currentTimeMillis() - startAgo;
        return "{\"identifier\": \"" + id + "\", \"name\": \"" + name + "\", \"appPackageName\": \"com.example.tracker\","
                + " \"activity\": \"running\", \"startTime\": " + start + ", \"endTime\": " + (start + 1800000)
                + ", \"data\": {\"com.google.step_count.delta\": [{\"steps\": " + steps + "}],"
                + " \"com.google.distance.delta\": [{\"distance\": 2000}, {\"distance\": 3000}],"
                + " \"com.google.heart_rate.bpm\": [{\"bpm\": 140}, {\"bpm\": 150}]}}";
    }

    @Before
    public void signIn() throws Exception {
        // day is a long, so 400 * day (about 3.46e10) does not overflow int.
        long day = 24 * 3600 * 1000L;
        // fit-1 already has a workout tagged google_fit, so it must not be offered again.
        String data = "{\"users\": [{\"_id\": \"usr::anna\", \"username\": \"anna\", \"profile\": \"pro::anna\"}],"
                + "\"profiles\": [{\"_id\": \"pro::anna\", \"username\": \"anna\"}],"
                + "\"activities\": [{\"_id\": \"act::fit1\", \"activity_type\": \"workout\", \"owner\": \"pro::anna\","
                + " \"workout_import\": {\"from\": \"google_fit\", \"id\": \"fit-1\"}}]}";
        File fit = folder.newFile("fit.json");
        // fit-1 is 2 days old and already imported, fit-2 is 1 day old, fit-3 is 3 days old, and
        // fit-old is 400 days old, so it falls outside the year. Only fit-2 and fit-3 should reach
        // the list.
        Files.write(fit.toPath(), ("{\"sessions\": [" + session("fit-1", "Imported run", 2 * day, 4000) + ","
                + session("fit-2", "Evening run", day, 5000) + "," + session("fit-3", "Park run", 3 * day, 6000) + ","
                + session("fit-old", "Old run", 400 * day, 7000) + "]}").getBytes(StandardCharsets.UTF_8));
        backend = startBackend(folder, data);
        // The session file path is passed through this property and cleared in stop().
        System.setProperty("fitness.data", fit.getPath());
        signInAs(backend, "usr::anna", "pro::anna");
    }

    @After
    public void stop() {
        stopBackend(backend);
        System.clearProperty("fitness.data");
    }

    @Test
    public void sessionsNotImportedYetAreOfferedAndBecomeWorkouts() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ImportActivity.start(home, ImportType.google_fit);
        // start() launches the Google Fit screen for a result from home; its recorded intent is
        // then used to build that screen directly, since Robolectric does not start it.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(257, started.requestCode);
        GoogleFitImportActivity activity = Robolectric.buildActivity(GoogleFitImportActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.start).performClick();
        // Start opens the data-type choice, and idling lets it show before the heart-rate switch
        // is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // heart rate unticked before the sync: it is not read
        activity.findViewById(R.id.heartrate).performClick();
        activity.findViewById(R.id.sync).performClick();

        // Waits for the list to exist and to hold exactly two entries, fit-2 and fit-3.
        waitFor(() -> activity.findViewById(R.id.sessions) != null
                && ((RecyclerView) activity.findViewById(R.id.sessions)).getAdapter().getItemCount() == 2);
        Map<String, Integer> steps = new HashMap<>();
        // Step counts are keyed by identifier; fit-2 and fit-3 carry 5000 and 6000, so the values
        // prove each row kept its own session's count.
        activity.getSessions().forEach(s -> steps.put(s.identifier, (int) s.steps));
        assertEquals(Integer.valueOf(5000), steps.get("fit-2"));
        assertEquals(Integer.valueOf(6000), steps.get("fit-3"));

        activity.findViewById(R.id.import_sessions).performClick();
        TextView status = activity.findViewById(R.id.status);
        String completed = activity.getString(R.string.training_import_completed);
        waitFor(() -> completed.contentEquals(status.getText()));
        // One seeded workout plus the two imported sessions.
        assertEquals(3, backend.store.collection("activities").size());
        for (JsonObject a : backend.store.collection("activities")) {
            if ("fit-2".equals(a.getAsJsonObject("workout_import").get("id").getAsString())) {
                assertEquals("pro::anna", a.get("owner").getAsString());
                assertEquals("google_fit", a.getAsJsonObject("workout_import").get("from").getAsString());
                // Distance is the sum of the two deltas, 2000 + 3000. Heartbeat is 0 because heart
                // rate was unticked, and duration is endTime - startTime as a string.
                assertEquals(5000, a.getAsJsonObject("workout_data").get("distance").getAsInt());
                assertEquals(0, a.getAsJsonObject("workout_data").get("heartbeat").getAsInt());
                assertEquals("1800000", a.get("duration").getAsString());
            }
        }
    }
}
