package de.lorletec;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import com.birbit.android.jobqueue.JobManager;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.api.modelnoproguard.auth.UserLoginData;
import de.lorletec.core.api.service.AuthService;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.jobs.project.GetProjectDataJob;
import de.lorletec.core.store.Prefs;
import de.lorletec.dagger.AndroidInjectionSupport;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

/**
 * The steps the app's tests share: the backend stand-in started with the test's data and named to
 * the app, a user signed in, the app's jobs run, and waiting for what the app does meanwhile.
 */
public final class AppTestSupport {

    /** The data file the backend stand-in ships with. */
    public static final File SHIPPED_DATA = new File("stubs/backend/data.json");

    private AppTestSupport() {
    }

    /**
     * Starts the backend stand-in with the data file and points the app at it ({@code api.url}).
     */
    public static BackendServer startBackend(File data) throws IOException {
        BackendServer backend = BackendServer.start(0, data);
        // Set after start, so it holds the URL of the running server.
        System.setProperty("api.url", backend.url());
        return backend;
    }

    /**
     * Starts the backend stand-in with the JSON, written to the folder's data.json.
     */
    public static BackendServer startBackend(TemporaryFolder folder, String json) throws IOException {
        // TemporaryFolder.newFile throws if data.json already exists, so this works once per
        // folder.
        File data = folder.newFile("data.json");
        Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
        return startBackend(data);
    }

    public static void stopBackend(BackendServer backend) {
        backend.stop();
        // Clearing api.url keeps a later test from reaching this stopped server.
        System.clearProperty("api.url");
    }

    /**
     * Signs the user in as the app keeps a session: a token the backend issued, the profile id
     * and the signed-in flag in the app's prefs.
     */
    public static void signInAs(BackendServer backend, String user, String profile) {
        // The token is issued by the backend for the stored user record.
        String token = backend.issueToken(backend.store.get("users", user)).get("token").getAsString();
        // commit, not apply, so the prefs are written before the caller goes on.
        Prefs.getSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("AUTH_TOKEN", token)
                .putString("PROFILE_ID", profile).putBoolean("LOGGEDIN", true).commit();
    }

    /**
     * The AuthService the app injects into its jobs.
     */
    public static AuthService authService() throws ReflectiveOperationException {
        // Any job will do. "x" only builds it and it is never queued; injecting it fills LSJob's
        // private authService, which is then read by reflection.
        GetProjectDataJob job = GetProjectDataJob.builder("x").build();
        AndroidInjectionSupport.inject(job, RuntimeEnvironment.getApplication());
        Field field = LSJob.class.getDeclaredField("authService");
        field.setAccessible(true);
        return (AuthService) field.get(job);
    }

    /**
     * Signs in with the password through the app's AuthService (a full login).
     */
    public static boolean login(String user, String password) throws ReflectiveOperationException {
        return authService().login(new UserLoginData(user, password, (String) null), true);
    }

    /**
     * The app's job queue.
     */
    public static JobManager jobManager() {
        return ((BaseLorleTecApp) RuntimeEnvironment.getApplication()).jobManager;
    }

    /**
     * How many activities of the type (like, comment, share) the backend holds on the target.
     */
    public static int activitiesOn(BackendServer backend, String target, String type) {
        return backend.store.query("activities", Map.of("target", target, "activity_type", type), null, null, null).size();
    }

    /**
     * Waits up to 10 s for the condition, running the main looper meanwhile, and asserts it.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 20 ms come to about 10 s. The looper is idled each round, so main-thread
        // work can run while the test waits.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a condition met in the last round still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * The app's job queue, and the job events it posts on the default bus from the time this is
     * made until {@link #stop()}.
     */
    public static class Jobs {
        /**
         * Read when the object is made, so the application must exist by then.
         */
        public final JobManager jobManager = jobManager();
        private final BlockingQueue<BaseEventIdJobEvent<?>> events = new LinkedBlockingQueue<>();

        public Jobs() {
            // Registered here, so events posted before this object existed are not queued.
            EventBus.getDefault().register(this);
        }

        public void stop() {
            EventBus.getDefault().unregister(this);
        }

        @Subscribe
        public void onEvent(BaseEventIdJobEvent<?> event) {
            // A blocking queue, so events added on the posting thread can be polled from the test
            // thread.
            events.add(event);
        }

        /**
         * The next event for the request id (the events before it are passed over), taken off
         * the bus's sticky events.
         */
        public BaseEventIdJobEvent<?> event(String id) throws InterruptedException {
            BaseEventIdJobEvent<?> e;
            do {
                // Each poll waits up to 10 s. Events for other ids are dropped, not put back.
                e = events.poll(10, TimeUnit.SECONDS);
                assertTrue("no event for " + id, e != null);
            } while (!e.isFor(id));
            // Removed from the sticky events so a later registration does not receive it again.
            EventBus.getDefault().removeStickyEvent(e);
            return e;
        }

        /**
         * Queues the job and returns the result of its event, which is no error.
         */
        @SuppressWarnings("unchecked")
        public <T> T run(LSJob<T> job, String id) throws InterruptedException {
            jobManager.addJob(job);
            BaseEventIdJobEvent<?> e = event(id);
            // The event's message becomes the failure text, so a failing job shows why.
            assertFalse(String.valueOf(e.message), e.hasError());
            // Unchecked: T has to match the type of the job's data.
            return (T) e.data;
        }
    }
}
