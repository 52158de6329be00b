/*
 * Drives the Runtastic import end to end in Robolectric against a local BackendServer. The server
 * is seeded with one profile, three partner activities and two workouts already imported from
 * them. Each test first runs connect(), which walks the sign-in round trip through
 * DeepLinkActivity and hands its result back to ImportActivity. The test then taps start again to
 * run the import. One test checks the resulting store contents and settings, and the other blocks
 * the backend and cancels from the progress notification.
 */
package de.lorletec.ui.importData;

import static de.lorletec.AppTestSupport.signInAs;
import static de.lorletec.AppTestSupport.startBackend;
import static de.lorletec.AppTestSupport.stopBackend;
import static de.lorletec.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import backend.BackendServer;

import com.google.gson.JsonObject;

import de.fitmitlisa.R;
import de.lorletec.LorleTecAppForTests;
import de.lorletec.core.api.ApiModule;
import de.lorletec.core.store.Prefs;
import de.lorletec.ui.deeplink.DeepLinkActivity;
import de.lorletec.ui.importData.model.ImportType;
import de.lorletec.ui.profile.model.EditProfileListTypes;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Connecting Runtastic and importing its activities, from the import screen, against the backend
 * stand-in (which also stands in for the partner API and its sign-in page).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LorleTecAppForTests.class)
public class RuntasticImportTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BackendServer backend;

    @Before
    public void signIn() throws Exception {
        // The seed makes each import case occur once. rt-1 has no workout yet and must be created.
        // rt-2's workout has distance 4000 against the partner's 5000 and must be patched. rt-3's
        // workout matches on every field and must be left alone. The same old updated stamp on
        // both workouts lets the test tell a patched record from an untouched one.
        backend = startBackend(folder, "{\"users\": [{\"_id\": \"usr::anna\", \"username\": \"anna\", \"profile\": \"pro::anna\"}],"
                + "\"profiles\": [{\"_id\": \"pro::anna\", \"username\": \"anna\"}],"
                + "\"runtastic_activities\": ["
                + " {\"id\": \"rt-1\", \"profile\": \"pro::anna\", \"type\": \"running\", \"start_time\": 1765526400000, \"duration\": 1800000, \"distance\": 5000, \"calories\": 350},"
                + " {\"id\": \"rt-2\", \"profile\": \"pro::anna\", \"type\": \"running\", \"start_time\": 1765612800000, \"duration\": 1800000, \"distance\": 5000, \"calories\": 300},"
                + " {\"id\": \"rt-3\", \"profile\": \"pro::anna\", \"type\": \"cycling\", \"start_time\": 1765699200000, \"duration\": 2400000, \"distance\": 6000, \"calories\": 400}],"
                + "\"activities\": ["
                + " {\"_id\": \"act::w2\", \"activity_type\": \"workout\", \"owner\": \"pro::anna\", \"occurred_at\": \"2025-12-13T08:00:00Z\","
                + "  \"duration\": \"1800000\", \"workout_data\": {\"activity\": \"running\", \"distance\": 4000, \"calories\": 300},"
                + "  \"workout_import\": {\"from\": \"runtastic\", \"id\": \"rt-2\"}, \"updated\": \"2020-01-01T00:00:00Z\"},"
                + " {\"_id\": \"act::w3\", \"activity_type\": \"workout\", \"owner\": \"pro::anna\", \"occurred_at\": \"2025-12-14T08:00:00Z\","
                + "  \"duration\": \"2400000\", \"workout_data\": {\"activity\": \"cycling\", \"distance\": 6000, \"calories\": 400},"
                + "  \"workout_import\": {\"from\": \"runtastic\", \"id\": \"rt-3\"}, \"updated\": \"2020-01-01T00:00:00Z\"}]}");
        // Points the Runtastic URL at the local backend, which also answers the sign-in page;
        // stop() clears it so later test classes do not inherit it.
        System.setProperty(ApiModule.RUNTASTIC_URL_PROPERTY, backend.url());
        Context app = RuntimeEnvironment.getApplication();
        signInAs(backend, "usr::anna", "pro::anna");
        // Besides the backend session, the app's own settings preferences get the same profile id
        // and user JSON, so both records of who is signed in agree.
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("PROFILE_ID", "pro::anna")
                .putString("USER", "{\"_id\": \"usr::anna\", \"profile\": \"pro::anna\"}").commit();
        Prefs prefs = new Prefs(app);
        // All four data switches are turned on, because the first test expects every
        // runtastic_settings field, subscribed included, to be true after the import.
        for (EditProfileListTypes type : new EditProfileListTypes[] {EditProfileListTypes.settings_runtastics_duration,
                EditProfileListTypes.settings_runtastics_distance, EditProfileListTypes.settings_runtastics_pace,
                EditProfileListTypes.settings_runtastics_calories}) {
            prefs.putBoolean(type.name(), true);
        }
    }

    @After
    public void stop() {
        // Stops the backend before clearing the property; as an @After method it runs even when
        // the test failed.
        stopBackend(backend);
        System.clearProperty(ApiModule.RUNTASTIC_URL_PROPERTY);
    }

    /**
     * Opens the import, signs in at the partner's page as a browser would, and returns the screen
     * once the data choice shows.
     */
    private ImportActivity connect() throws Exception {
        // The EXTRA_DATA extra selects the Runtastic import, and the toolbar title check below
        // confirms that choice took effect.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ImportActivity.class)
                .putExtra("EXTRA_DATA", ImportType.runtastic);
        ImportActivity activity = Robolectric.buildActivity(ImportActivity.class, start).setup().get();
        // Runs what the activity queued during setup, so the toolbar and start button are in their
        // final state before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.runtastics_import), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        // This first tap on start begins the connect step; the second tap, made in the tests,
        // begins the import itself.
        activity.findViewById(R.id.start).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // Polls because the auth screen's launch need not be recorded within the click itself.
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult auth = shadow.getNextStartedActivityForResult();
        assertEquals(DeepLinkActivity.class.getName(), auth.intent.getComponent().getClassName());

        // the tab opens the sign-in page, which redirects to the app's link with a token
        ActivityController<DeepLinkActivity> waiting = Robolectric.buildActivity(DeepLinkActivity.class, auth.intent).setup();
        // The first DeepLinkActivity plays the waiting side: on setup it opens the sign-in URL as
        // a VIEW intent, which is what a browser tab would receive.
        Intent page = shadowOf(waiting.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        HttpURLConnection c = (HttpURLConnection) new URL(page.getData().toString()).openConnection();
        // Redirects are not followed, so the 302 and its Location header (the app link carrying
        // the token) can be read rather than fetched.
        c.setInstanceFollowRedirects(false);
        assertEquals(302, c.getResponseCode());
        Uri link = Uri.parse(c.getHeaderField("Location"));
        // Only scheme and host are compared, since the rest of the link carries the token.
        assertEquals(DeepLinkActivity.getRedirectUri(), link.getScheme() + "://" + link.getHost());

        // A second instance receives the link as the system would deliver it; it answers with an
        // intent back and finishes at once.
        DeepLinkActivity receiver = Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        Intent back = shadowOf(receiver).getNextStartedActivity();
        assertTrue(receiver.isFinishing());
        // Delivering that intent to the waiting instance completes the round trip, after which it
        // finishes with a result.
        waiting.newIntent(back);
        assertTrue(waiting.get().isFinishing());
        // Robolectric does not route results between activities, so the waiting instance's result
        // code and intent are handed to the import screen by hand.
        shadow.receiveResult(auth.intent, shadowOf(waiting.get()).getResultCode(), shadowOf(waiting.get()).getResultIntent());
        // The data choice only exists once the result has been processed, which is the condition
        // connect() returns on.
        waitFor(() -> activity.findViewById(R.id.import_data) != null);
        return activity;
    }

    /**
     * Status line of the import screen; the tests compare it with the completed and canceled
     * strings.
     */
    private static CharSequence status(ImportActivity activity) {
        return ((TextView) activity.findViewById(R.id.title2)).getText();
    }

    /**
     * Returns the stored workout whose workout_import.id equals the partner id, or null if none
     * matches. It expects every stored activity to have a workout_import object, as every seeded
     * one does.
     */
    private JsonObject workout(String runtasticId) {
        for (JsonObject a : backend.store.collection("activities")) {
            if (runtasticId.equals(a.getAsJsonObject("workout_import").get("id").getAsString())) {
                return a;
            }
        }
        return null;
    }

    @Test
    public void importCreatesNewWorkoutsPatchesChangedOnesAndLeavesTheRest() throws Exception {
        ImportActivity activity = connect();
        // The second tap on start, now that the account is connected, runs the import; the wait
        // ends when the status shows the completed text.
        activity.findViewById(R.id.start).performClick();
        String completed = activity.getString(R.string.training_import_completed);
        waitFor(() -> completed.contentEquals(status(activity)));

        JsonObject settings = backend.store.find("runtastic_settings", "profile", "pro::anna");
        for (String field : new String[] {"duration", "distance", "pace", "calories", "subscribed"}) {
            // Each field name is passed as the assertion message, so a failure names the field
            // that was false.
            assertTrue(field, settings.get(field).getAsBoolean());
        }
        List<JsonObject> all = backend.store.collection("activities");
        // 3 is the two seeded workouts plus one new workout for rt-1; a duplicate for rt-2 or rt-3
        // would raise the count.
        assertEquals(3, all.size());
        JsonObject created = workout("rt-1");
        assertEquals("pro::anna", created.get("owner").getAsString());
        assertEquals("workout", created.get("activity_type").getAsString());
        // occurred_at is the partner's start_time in epoch milliseconds, written as a UTC ISO
        // instant; duration keeps the 1800000 milliseconds as a string.
        assertEquals("2025-12-12T08:00:00Z", created.get("occurred_at").getAsString());
        assertEquals("1800000", created.get("duration").getAsString());
        assertEquals(350, created.getAsJsonObject("workout_data").get("calories").getAsInt());
        // 6.0 is the duration in minutes divided by the distance in thousands: 1800000 ms is 30
        // minutes, 5000 gives 5, and 30 / 5 = 6.
        assertEquals(6.0, created.getAsJsonObject("workout_data").get("pace").getAsDouble(), 1e-4);

        JsonObject changed = workout("rt-2");
        assertEquals(5000, changed.getAsJsonObject("workout_data").get("distance").getAsInt());
        // Patching rt-2 raises its distance to the partner's 5000 and moves updated past the
        // seeded stamp. rt-3, already equal, keeps its stamp, so rewriting every workout
        // regardless of changes would fail here.
        assertTrue(changed.get("updated").getAsString().compareTo("2020-01-01T00:00:00Z") > 0);
        assertEquals("2020-01-01T00:00:00Z", workout("rt-3").get("updated").getAsString());
    }

    @Test
    public void cancelFromTheNotificationStopsTheImport() throws Exception {
        ImportActivity activity = connect();
        String canceled = activity.getString(R.string.training_import_canceled);
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // the backend answers nothing while the test holds its store: the worker waits in its
        // first call
        synchronized (backend.store) {
            // The click happens inside the lock, so the worker is already stuck in its backend
            // call when the cancel is sent.
            activity.findViewById(R.id.start).performClick();
            // The progress notification is looked up under id 300, and its first action must be
            // the cancel button.
            waitFor(() -> shadowOf(nm).getNotification(300) != null);
            Notification progress = shadowOf(nm).getNotification(300);
            assertEquals(activity.getString(R.string.cancel), progress.actions[0].title.toString());
            // Sending the action's PendingIntent is what a tap on the button in the notification
            // shade does.
            progress.actions[0].actionIntent.send();
            // The canceled status must appear while the backend is still blocked, so cancelling
            // does not wait for the pending call to return.
            waitFor(() -> canceled.contentEquals(status(activity)));
        }
        // Once the lock is released the backend answers again, and the test waits for the settings
        // record to exist before checking further.
        waitFor(() -> backend.store.find("runtastic_settings", "profile", "pro::anna") != null);
        // The pause gives a worker that had not stopped time to write rt-1, so the count check
        // below would catch it.
        Thread.sleep(500);
        // Still only the two seeded workouts: rt-1 was not created, and rt-2 was not removed.
        assertEquals(2, backend.store.collection("activities").size());
        assertNotNull(workout("rt-2"));
    }
}
