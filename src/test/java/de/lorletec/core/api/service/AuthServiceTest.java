/*
 * Each test starts a fresh backend from inline JSON data and stops it afterwards, and uses the
 * Robolectric application as its context. The sign-in test calls the AuthService that
 * AppTestSupport hands out. It checks the wrong-password error, the token stored in Prefs, the
 * push registration that follows a sign-in and the silent re-login. The other two tests put a
 * stale token into Prefs and run a project-data job. One checks that the token is replaced once
 * and the call succeeds, the other that the job's event carries an error code when each new token
 * is expired too.
 */
package de.lorletec.core.api.service;

import static de.lorletec.AppTestSupport.authService;
import static de.lorletec.AppTestSupport.startBackend;
import static de.lorletec.AppTestSupport.stopBackend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import backend.BackendServer;
import backend.Store;

import com.google.gson.JsonObject;

import de.lorletec.LorleTecAppForTests;
import de.lorletec.api.ApiException;
import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.api.model.ProjectSettingsLoadResult;
import de.lorletec.api.modelnoproguard.auth.UserLoginData;
import de.lorletec.core.jobs.project.GetProjectDataJob;
import de.lorletec.core.store.Prefs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Sign-in through the app's own AuthService (as the app injects it) against the backend
 * stand-in, and the refresh of an expired token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LorleTecAppForTests.class)
public class AuthServiceTest {

    /**
     * In the data, PROJECT is the country project for DE, which is anna's profile country, and
     * DEFAULT_PROJECT carries the GCM platform.
     */
    private static final String PROJECT = "prj::ccbd046b-68da-43ff-a15f-9b3297ed05d3";
    private static final String DEFAULT_PROJECT = "prj::01f61104-4bde-431a-9c59-3a7e592cef22";

    /**
     * The folder is new for each test and deleted after it. It is handed to startBackend with the
     * setup's data, and the third test writes its own data file into it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BackendServer backend;
    private Context context;

    @Before
    public void start() throws Exception {
        // One user whose password is secret1 and whose profile pro::a has country DE. There is one
        // token, old-token, for that user, whose expiry lies in the past.
        backend = startBackend(folder, "{"
                + "\"users\": [{\"_id\": \"usr::a\", \"username\": \"anna\", \"email\": \"anna@example.com\","
                + " \"password\": \"secret1\", \"profile\": \"pro::a\"}],"
                + "\"profiles\": [{\"_id\": \"pro::a\", \"username\": \"anna\", \"country\": \"DE\", \"language\": \"de\"}],"
                + "\"projects\": [{\"_id\": \"" + PROJECT + "\", \"name\": \"Club\", \"settings\": {}},"
                + " {\"_id\": \"" + DEFAULT_PROJECT + "\", \"name\": \"Default\", \"settings\": {}}],"
                + "\"countries\": [{\"code\": \"DE\", \"country_project\": \"" + PROJECT + "\"}],"
                + "\"sns_platforms\": [{\"_id\": \"pla::gcm\", \"platform_type\": \"GCM\", \"project\": \"" + DEFAULT_PROJECT + "\"}],"
                + "\"tokens\": [{\"token\": \"old-token\", \"user\": \"usr::a\", \"expires\": \"2020-01-01T00:00:00Z\"}]"
                + "}");
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stop() {
        // This stops whichever backend the field holds, including the one the third test starts in
        // place of the setup's.
        stopBackend(backend);
    }

    @Test
    public void loginChecksThePasswordAndStoresTheToken() throws Exception {
        AuthService authService = authService();
        Prefs prefs = new Prefs(context);
        // login must throw ApiException and leave Prefs without a token. fail() is reached only if
        // login returns normally.
        try {
            authService.login(new UserLoginData("anna", "wrong", (String) null), true);
            fail("a wrong password signs in");
        } catch (ApiException e) {
            assertEquals("The username or password is wrong.", e.getErrorMessage(context));
        }
        assertNull(prefs.getAuthToken());

        // Looking the stored token up at the server ties the client's copy to a token the server
        // issued for usr::a.
        assertTrue(authService.login(new UserLoginData("anna", "secret1", (String) null), true));
        JsonObject token = backend.store.find("tokens", "token", prefs.getAuthToken());
        assertNotNull(token);
        assertEquals("usr::a", Store.str(token, "user"));
        // the signed-in device is registered for push messages
        JsonObject device = backend.store.find("devices", "owner", "pro::a");
        // The device is found by its owner profile, then its subscription by the device's _id.
        assertNotNull(device);
        assertNotNull(backend.store.find("sns_subscriptions", "device", Store.str(device, "_id")));
        // the password kept for the silent re-login is not stored as typed, and still signs in
        assertFalse(context.getSharedPreferences("auth_data", Context.MODE_PRIVATE).getAll().containsValue("secret1"));
        assertTrue(authService.loginSilenty());
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheCallRetried() {
        // commit() writes synchronously, so the value is in place before the job runs.
        new Prefs(context).edit().putString("AUTH_TOKEN", "old-token").commit();
        GetProjectDataJob job = GetProjectDataJob.builder("e").forProject(PROJECT, null).select("name").build();

        // execute runs the job on this thread and returns its event, which is cast to read
        // hasError, data and code.
        BaseEventIdJobEvent<?> event = (BaseEventIdJobEvent<?>) job.execute(context);

        assertFalse(event.hasError());
        assertEquals("Club", ((ProjectSettingsLoadResult) event.data).project.name);
        String token = new Prefs(context).getAuthToken();
        // After the refresh, old-token is gone from Prefs and from the server, and the server
        // knows the new token.
        assertNotEquals("old-token", token);
        assertNull(backend.store.find("tokens", "token", "old-token"));
        assertNotNull(backend.store.find("tokens", "token", token));
    }

    @Test
    public void aTokenExpiredAgainAfterItsRefreshEndsTheJobWithTheError() throws Exception {
        // a server whose new tokens expire at once: the call is retried once, then its error ends the job
        stopBackend(backend);
        // With tokenLifetimeSeconds 0, each token the server issues is already expired, so the
        // retried call fails as well.
        File data = folder.newFile("expiring.json");
        Files.write(data.toPath(), ("{\"settings\": {\"tokenLifetimeSeconds\": 0},"
                + "\"users\": [{\"_id\": \"usr::a\", \"username\": \"anna\"}],"
                + "\"projects\": [{\"_id\": \"" + PROJECT + "\", \"name\": \"Club\"}],"
                + "\"tokens\": [{\"token\": \"old-token\", \"user\": \"usr::a\", \"expires\": \"2020-01-01T00:00:00Z\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        backend = startBackend(data);
        new Prefs(context).edit().putString("AUTH_TOKEN", "old-token").commit();
        GetProjectDataJob job = GetProjectDataJob.builder("e").forProject(PROJECT, null).select("name").build();

        BaseEventIdJobEvent<?> event = (BaseEventIdJobEvent<?>) job.execute(context);

        // The job returns normally, and the event's code field holds the error code of the failed
        // call.
        assertEquals(Integer.valueOf(4412), event.code);
    }
}
