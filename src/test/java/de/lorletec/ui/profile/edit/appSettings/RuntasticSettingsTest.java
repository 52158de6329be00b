package de.lorletec.ui.profile.edit.appSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonObject;

import de.fitmitlisa.R;
import de.lorletec.LorleTecAppForTests;
import de.lorletec.core.store.Prefs;
import de.lorletec.ui.profile.model.EditProfileListTypes;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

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

    @Before
    public void signIn() throws Exception {
        File data = folder.newFile("data.json");
        Files.write(data.toPath(), ("{\"users\": [{\"_id\": \"usr::anna\", \"username\": \"anna\", \"profile\": \"pro::anna\"}],"
                + "\"profiles\": [{\"_id\": \"pro::anna\", \"username\": \"anna\"}],"
                + "\"runtastic_tokens\": [{\"token\": \"rt-token\", \"profile\": \"pro::anna\"}],"
                + "\"runtastic_settings\": [{\"profile\": \"pro::anna\", \"duration\": true, \"distance\": true,"
                + " \"pace\": true, \"calories\": false, \"subscribed\": false}]}").getBytes(StandardCharsets.UTF_8));
        backend = BackendServer.start(0, data);
        System.setProperty("api.url", backend.url());
        String token = backend.issueToken(backend.store.get("users", "usr::anna")).get("token").getAsString();
        Prefs.getSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("AUTH_TOKEN", token)
                .putString("PROFILE_ID", "pro::anna").putBoolean("LOGGEDIN", true).commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putString("PROFILE_ID", "pro::anna")
                .putString("USER", "{\"_id\": \"usr::anna\", \"profile\": \"pro::anna\"}").commit();
    }

    @After
    public void stop() {
        backend.stop();
        System.clearProperty("api.url");
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static CompoundButton row(RecyclerView list, int position) {
        return list.getChildAt(position).findViewById(R.id.switch_value);
    }

    private String server() {
        JsonObject s = backend.store.find("runtastic_settings", "profile", "pro::anna");
        StringBuilder sb = new StringBuilder();
        for (String field : new String[] {"duration", "distance", "pace", "calories", "subscribed"}) {
            sb.append(s.get(field).getAsBoolean() ? '1' : '0');
        }
        return sb.toString();
    }

    @Test
    public void switchesKeepPaceCoupledAndReachTheServer() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RuntasticSettingsFragment()).commit();
        Prefs prefs = new Prefs(host);
        String duration = EditProfileListTypes.settings_runtastics_duration.name();
        String distance = EditProfileListTypes.settings_runtastics_distance.name();
        String pace = EditProfileListTypes.settings_runtastics_pace.name();

        // no settings on the phone: the server's are loaded and the subscription follows them
        waitFor(() -> "11101".equals(server()));
        RecyclerView list = host.findViewById(R.id.list);
        waitFor(() -> list.getChildCount() == 4 && row(list, 0).isEnabled());
        assertTrue(prefs.getBool(duration) && prefs.getBool(distance) && prefs.getBool(pace));
        assertEquals(false, row(list, 3).isChecked());

        // distance off takes pace along
        row(list, 1).performClick();
        waitFor(() -> "10001".equals(server()));
        assertEquals(false, prefs.getBool(pace));
        waitFor(() -> !row(list, 2).isChecked());

        // pace on brings distance back; everything off ends the subscription
        row(list, 2).performClick();
        waitFor(() -> "11101".equals(server()));
        assertTrue(prefs.getBool(distance));
        row(list, 0).performClick();
        waitFor(() -> "01001".equals(server()));
        row(list, 1).performClick();
        waitFor(() -> "00000".equals(server()));
    }
}
