package de.lorletec.ui.profile.edit.appSettings;

import static de.lorletec.AppTestSupport.signInAs;
import static de.lorletec.AppTestSupport.startBackend;
import static de.lorletec.AppTestSupport.stopBackend;
import static de.lorletec.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonObject;

import de.fitmitlisa.R;
import de.lorletec.AppTestSupport.Jobs;
import de.lorletec.LorleTecAppForTests;
import de.lorletec.core.store.Prefs;
import de.lorletec.ui.profile.edit.BasicEditProfileActivity;
import de.lorletec.ui.profile.model.EditProfileListTypes;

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
 * The Runtastic settings: loaded from the server when the phone has none, pace coupled with
 * duration and distance, each change sent to the server with the subscription following it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LorleTecAppForTests.class)
public class RuntasticSettingsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BackendServer backend;
    private Jobs jobs;

    @Before
    public void signIn() throws Exception {
        // The server holds duration, distance and pace on, calories off and no subscription yet.
        backend = startBackend(folder, "{\"users\": [{\"_id\": \"usr::anna\", \"username\": \"anna\", \"profile\": \"pro::anna\"}],"
                + "\"profiles\": [{\"_id\": \"pro::anna\", \"username\": \"anna\"}],"
                + "\"runtastic_tokens\": [{\"token\": \"rt-token\", \"profile\": \"pro::anna\"}],"
                + "\"runtastic_settings\": [{\"profile\": \"pro::anna\", \"duration\": true, \"distance\": true,"
                + " \"pace\": true, \"calories\": false, \"subscribed\": false}]}");
        signInAs(backend, "usr::anna", "pro::anna");
        // Profile and user are on the phone, but no Runtastic settings, so they have to come from
        // the server.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putString("PROFILE_ID", "pro::anna")
                .putString("USER", "{\"_id\": \"usr::anna\", \"profile\": \"pro::anna\"}").commit();
    }

    @After
    public void stop() {
        // Null when the test ended before Jobs was made.
        if (jobs != null) {
            jobs.stop();
        }
        stopBackend(backend);
    }

    private static CompoundButton row(RecyclerView list, int position) {
        // Child index equals position only while all four rows are on screen.
        return list.getChildAt(position).findViewById(R.id.switch_value);
    }

    /**
     * Taps a switch once it can be used (enabled again after the settings are loaded), then waits
     * until the screen has taken the end of the change's job: the jobs run side by side, so one
     * still subscribing could otherwise land after the next change's unsubscribe.
     */
    private void tap(RecyclerView list, int position) throws InterruptedException {
        waitFor(() -> row(list, position).isEnabled());
        row(list, position).performClick();
        // Called right after the click so the end of this change's job is taken before the next
        // tap.
        jobs.event("usr::anna");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String server() {
        // Flags in the order duration, distance, pace, calories, subscribed, one digit each;
        // "11101" means all but calories on and subscribed.
        JsonObject s = backend.store.find("runtastic_settings", "profile", "pro::anna");
        StringBuilder sb = new StringBuilder();
        for (String field : new String[] {"duration", "distance", "pace", "calories", "subscribed"}) {
            sb.append(s.get(field).getAsBoolean() ? '1' : '0');
        }
        return sb.toString();
    }

    @Test
    public void switchesKeepPaceCoupledAndReachTheServer() throws Exception {
        Intent settings = new Intent(RuntimeEnvironment.getApplication(), BasicEditProfileActivity.class)
                .putExtra("EXTRA_MODE", BasicEditProfileActivity.MODE_RUNTASTIC_SETTINGS);
        BasicEditProfileActivity host = Robolectric.buildActivity(BasicEditProfileActivity.class, settings).setup().get();
        Prefs prefs = new Prefs(host);
        String duration = EditProfileListTypes.settings_runtastics_duration.name();
        String distance = EditProfileListTypes.settings_runtastics_distance.name();
        String pace = EditProfileListTypes.settings_runtastics_pace.name();

        // no settings on the phone: the server's are loaded and the subscription follows them
        waitFor(() -> "11101".equals(server()));
        RecyclerView list = host.findViewById(R.id.list);
        // Row 0 turns enabled again only once the settings are loaded; row 3 is calories.
        waitFor(() -> list.getChildCount() == 4 && row(list, 0).isEnabled());
        assertTrue(prefs.getBool(duration) && prefs.getBool(distance) && prefs.getBool(pace));
        assertEquals(false, row(list, 3).isChecked());
        jobs = new Jobs();

        // distance off takes pace along
        tap(list, 1);
        waitFor(() -> "10001".equals(server()));
        assertEquals(false, prefs.getBool(pace));
        waitFor(() -> !row(list, 2).isChecked());

        // pace on brings distance back; everything off ends the subscription
        tap(list, 2);
        waitFor(() -> "11101".equals(server()));
        assertTrue(prefs.getBool(distance));
        // Duration off leaves distance on and the subscription kept: "01001".
        tap(list, 0);
        waitFor(() -> "01001".equals(server()));
        tap(list, 1);
        waitFor(() -> "00000".equals(server()));
    }
}
