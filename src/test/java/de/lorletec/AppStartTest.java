/*
 * Starts the app against a BackendServer serving one project whose logo is an 8×8 red PNG in a
 * temporary folder. The first test follows the signed-out path from MainActivity through
 * IntroActivity to RegisterActivity. The second calls migratePreferences on prefs prepared for
 * each earlier-version case and checks the VERSION stamp and the LOGGEDIN flag. The backend is
 * started before every test and stopped after it, which also clears the api.url property it set.
 */
package de.lorletec;

import static de.lorletec.AppTestSupport.startBackend;
import static de.lorletec.AppTestSupport.stopBackend;
import static de.lorletec.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import backend.BackendServer;

import de.fitmitlisa.R;
import de.lorletec.core.store.Prefs;
import de.lorletec.ui.MainActivity;
import de.lorletec.ui.auth.RegisterActivity;
import de.lorletec.ui.intro.IntroActivity;

import java.io.File;
import java.io.FileOutputStream;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The app's start: signed out, the launcher opens the intro, which loads the project's settings
 * from the backend, shows the project's logo and goes on to the sign-in on a tap; and the prefs
 * migration of earlier versions.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = LorleTecAppForTests.class)
public class AppStartTest {

    /**
     * Holds the logo and the backend's data.json for one test; JUnit deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BackendServer backend;

    @Before
    public void start() throws Exception {
        File logo = folder.newFile("logo.png");
        // With native graphics the PNG is really encoded here and decoded by the app, so the
        // single colour can later be found at any pixel of the loaded logo.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(logo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The logo goes in as the file's URI, so the image the app loads is the bitmap written
        // above.
        backend = startBackend(folder, "{\"projects\": [{\"_id\": \"prj::ccbd046b-68da-43ff-a15f-9b3297ed05d3\","
                + " \"name\": \"Club\", \"settings\": {\"enableLuci\": true},"
                + " \"application_settings\": {\"logo\": \"" + logo.toURI() + "\", \"primaryColor\": \"#1E88E5\"}}]}");
    }

    @After
    public void stop() {
        stopBackend(backend);
    }

    @Test
    public void signedOutStartShowsIntroWithProjectLogo() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no session in the prefs, the first activity MainActivity starts is the intro,
        // launched for a result with request code 5432.
        ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(IntroActivity.class.getName(), forResult.intent.getComponent().getClassName());
        assertEquals(5432, forResult.requestCode);

        // The intro is built from the very intent that MainActivity sent, so any extras it carries
        // reach it.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, forResult.intent).setup().get();
        ImageView logo = intro.findViewById(R.id.logo);
        TextView title = intro.findViewById(R.id.title_bottom1);
        assertNotNull(title);
        // The drawable appears asynchronously, so it is polled while the main looper runs. The
        // centre pixel (4, 4) must then be the red written in setup.
        waitFor(() -> logo.getDrawable() != null);
        assertTrue(logo.getDrawable() instanceof BitmapDrawable);
        assertEquals(Color.RED, ((BitmapDrawable) logo.getDrawable()).getBitmap().getPixel(4, 4));

        // A tap on the root view moves on to RegisterActivity and finishes the intro, so back does
        // not return to it.
        intro.findViewById(R.id.root).performClick();
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void earlierVersionsArePrefsMigrated() throws Exception {
        LorleTecApp app = (LorleTecApp) RuntimeEnvironment.getApplication();
        SharedPreferences prefs = Prefs.getSharedPreferences(app);

        // a fresh install only gets the version stamp
        prefs.edit().clear().commit();
        // clear().commit() writes synchronously, so migratePreferences sees exactly the prepared
        // state in each case.
        app.migratePreferences();
        assertEquals(302221100L, prefs.getLong("VERSION", 0));
        assertFalse(prefs.contains("LOGGEDIN"));

        // before 282193001: a signed-in user stays signed in
        prefs.edit().clear().putLong("VERSION", 282190000L).putString("AUTH_TOKEN", "t").commit();
        app.migratePreferences();
        assertEquals(302221100L, prefs.getLong("VERSION", 0));
        assertTrue(prefs.getBoolean("LOGGEDIN", false));

        // before 302213900: the migration job runs in the background and stamps the version
        prefs.edit().clear().putLong("VERSION", 302200000L).commit();
        app.migratePreferences();
        // Only the changed stamp shows that the job has finished. The LOGGEDIN check after it
        // confirms that no sign-in flag was added.
        waitFor(() -> prefs.getLong("VERSION", 0) == 302221100L);
        assertEquals(302221100L, prefs.getLong("VERSION", 0));
        assertFalse(prefs.contains("LOGGEDIN"));
    }
}
