/*
 * Runs the check-in workers through WorkManager against a BackendServer loaded with the shipped
 * data. It then checks both the records the backend stored and the VisionResultDialogFragment that
 * MainActivity shows for each outcome. Each test first signs a user in by writing a session into
 * the prefs; run enqueues one worker and waits for it to end, and dialogShowing waits for the
 * dialog with a given text. Backend state carries over between the workers within a test, which is
 * how later attempts see the earlier check-out.
 */
package de.lorletec.api.job;

import static de.lorletec.AppTestSupport.SHIPPED_DATA;
import static de.lorletec.AppTestSupport.signInAs;
import static de.lorletec.AppTestSupport.startBackend;
import static de.lorletec.AppTestSupport.stopBackend;
import static de.lorletec.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import backend.BackendServer;

import com.google.gson.JsonObject;

import de.fitmitlisa.R;
import de.lorletec.LorleTecAppForTests;
import de.lorletec.api.ApiFactory;
import de.lorletec.common.checkin.VisionResultDialogFragment;
import de.lorletec.core.store.Prefs;
import de.lorletec.ui.MainActivity;

import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The check-in workers as WorkManager runs them, against the backend stand-in with the shipped
 * data, and the dialogs the main screen shows for their broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LorleTecAppForTests.class)
public class CheckinWorkersTest {

    /**
     * These ids have to match entries in the shipped data file.
     */
    private static final String VENUE = "6f1c2a3e-2b5d-4c8e-9a47-0d3b5e7f9c21";
    private static final String STUDIO = "poi::studio-mitte";

    private BackendServer backend;
    private Application app;
    /**
     * Only set when a test asks for the main screen, which dialogShowing needs.
     */
    private MainActivity main;

    @Before
    public void start() throws Exception {
        backend = startBackend(SHIPPED_DATA);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stop() {
        stopBackend(backend);
    }

    /**
     * The session is written into the prefs first, so MainActivity, when built, starts already
     * signed in.
     */
    private void signIn(String user, String profile, boolean showMain) {
        signInAs(backend, user, profile);
        if (showMain) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
    }

    private WorkInfo.State run(Class<? extends ListenableWorker> worker, Data data) throws Exception {
        // A fresh random tag for each call makes getWorkInfosByTag return only this request, so
        // index 0 is that request.
        String tag = UUID.randomUUID().toString();
        WorkManager.getInstance(app).enqueue(new OneTimeWorkRequest.Builder(worker).setInputData(data).addTag(tag).build());
        // A one-element array lets the lambda hand the last WorkInfo out, since a captured local
        // must be effectively final.
        WorkInfo[] info = new WorkInfo[1];
        waitFor(() -> {
            try {
                // get() blocks on the future. Its checked exceptions are rethrown unchecked below
                // because BooleanSupplier cannot declare them.
                info[0] = WorkManager.getInstance(app).getWorkInfosByTag(tag).get().get(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // Finished covers succeeded, failed and cancelled, so the caller decides whether the
            // returned state is acceptable.
            return info[0].getState().isFinished();
        });
        return info[0].getState();
    }

    /** The check-in dialog once it shows the text (as its title or message). */
    private View dialogShowing(String text) throws InterruptedException {
        View[] view = new View[1];
        waitFor(() -> {
            VisionResultDialogFragment f = (VisionResultDialogFragment) main.getSupportFragmentManager()
                    .findFragmentByTag(VisionResultDialogFragment.class.getName());
            // A missing fragment, one with no dialog yet or one whose dialog is not showing all
            // count as absent. The text check then passes over a dialog from an earlier step that
            // still shows other text.
            view[0] = f == null || f.getDialog() == null || !f.getDialog().isShowing() ? null : f.getView();
            return view[0] != null && (text.equals(((TextView) view[0].findViewById(R.id.title)).getText().toString())
                    || text.equals(((TextView) view[0].findViewById(R.id.message)).getText().toString()));
        });
        return view[0];
    }

    private JsonObject checkin(String profile) {
        // Looks up the backend's check-in record by its profile field.
        return backend.store.find("checkins", "profile", profile);
    }

    @Test
    public void beaconCheckinChecksInThenOutThenAsksToWait() throws Exception {
        signIn("usr::anna", "pro::anna", true);
        Data venue = new Data.Builder().putString("EXTRA_VENUE_UUID", VENUE).putString("EXTRA_XLANG", "en")
                .putString("EXTRA_NOTIF_SUBJECT", "Welcome to Studio Mitte").build();

        // The first beacon run for the venue opens a check-in, confirmed by the dialog, the open
        // record and a notification carrying the subject from the input data.
        run(SendBeaconDataWorkerJob.class, venue);
        dialogShowing(app.getString(R.string.checked_in_success));
        assertFalse(checkin("pro::anna").has("checked_out"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        assertEquals("Welcome to Studio Mitte", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText());

        // The same input again closes that check-in instead of opening another.
        run(SendBeaconDataWorkerJob.class, venue);
        dialogShowing(app.getString(R.string.checked_out_success));
        assertTrue(checkin("pro::anna").has("checked_out"));

        // checked out a moment ago: the studio's pause (1 minute) is answered with 4917 and the time icon
        run(SendBeaconDataWorkerJob.class, venue);
        View dialog = dialogShowing("Check-in not possible yet");
        ImageView icon = dialog.findViewById(R.id.icon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        // getCreatedFromResId tells which drawable resource the icon was loaded from.
        assertEquals(R.drawable.ic_time, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertTrue(((TextView) dialog.findViewById(R.id.message)).getText().toString().startsWith("You can check in again at"));
        // Still one record, because the refused attempt stored nothing.
        assertEquals(1, backend.store.collection("checkins").size());
    }

    @Test
    public void unapprovedPhoneAndNoMembershipAreRefused() throws Exception {
        signIn("usr::ben", "pro::ben", true);

        // at the kiosk: the phone's id is looked up by its hardware id and kept; it is not approved
        run(SendBeaconDataWorkerJob.class, new Data.Builder().putString("EXTRA_POI_ID", STUDIO)
                .putString("EXTRA_KIOSK_ID", "dev::kiosk-mitte").putString("EXTRA_HW_DEVICE_ID", "hw-ben-phone").build());
        // The attempt is refused, yet the looked-up id is already written to API_DEVICE_ID, and
        // the backend has no check-in.
        dialogShowing(app.getString(R.string.device_not_approved));
        assertEquals("dev::ben-phone", Prefs.getSharedPreferences(app).getString("API_DEVICE_ID", null));
        assertEquals(0, backend.store.collection("checkins").size());

        // the solarium: no membership (4835)
        run(SolariumQrWorkerJob.class, new Data.Builder().putString("EXTRA_ID", "fac::solarium-mitte").build());
        // The refusal dialog carries the round close icon, and no facility check-in is written.
        View dialog = dialogShowing(app.getString(R.string.access_denied));
        assertEquals(R.drawable.ic_close_round, shadowOf(((ImageView) dialog.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
        assertEquals(0, backend.store.collection("facility_checkins").size());
    }

    @Test
    public void solariumCheckinSucceedsAndCouponIsActivated() throws Exception {
        signIn("usr::anna", "pro::anna", true);

        run(SolariumQrWorkerJob.class, new Data.Builder().putString("EXTRA_ID", "fac::solarium-mitte")
                .putString("EXTRA_PROJECT", "prj::ccbd046b-68da-43ff-a15f-9b3297ed05d3").build());
        dialogShowing(app.getString(R.string.success));
        // The facility check-in is stored under the signed-in profile.
        assertEquals("pro::anna", backend.store.collection("facility_checkins").get(0).get("profile").getAsString());
        // the general success closes by itself after a second
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        // Idling past the one second runs the delayed dismissal, after which the fragment is gone
        // from the manager and not just hidden.
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag(VisionResultDialogFragment.class.getName()));

        // Coupon activation is checked only in the backend store; no dialog is awaited here.
        run(ActivateCouponQrWorkerJob.class, new Data.Builder().putString("EXTRA_ID", "cpn::welcome-drink").build());
        JsonObject coupon = backend.store.get("coupons", "cpn::welcome-drink");
        assertNotNull(coupon.get("activations"));
        assertEquals("pro::anna", coupon.getAsJsonArray("activations").get(0).getAsJsonObject().get("profile").getAsString());
    }

    @Test
    public void checkoutAnswersReachTheStudio() throws Exception {
        signIn("usr::anna", "pro::anna", false);
        // An open check-in with no checked_out field is put straight into the store for the
        // answers to act on.
        JsonObject open = new JsonObject();
        open.addProperty("profile", "pro::anna");
        open.addProperty("poi", STUDIO);
        backend.store.insert("checkins", open);

        // A false answer records still_in_gym but leaves the check-in open.
        ApiFactory.respondToCheckout(app, false, STUDIO);
        // The inserted object itself is polled rather than read back from the store.
        waitFor(() -> open.has("still_in_gym"));
        assertFalse(open.has("checked_out"));

        // A true answer closes the check-in.
        ApiFactory.respondToCheckout(app, true, STUDIO);
        waitFor(() -> open.has("checked_out"));

        // no studio id: nothing to send, and the work still ends well
        assertEquals(WorkInfo.State.SUCCEEDED, run(PoiCheckoutWorkerJob.class,
                new Data.Builder().putBoolean("EXTRA_ACTION", true).build()));
    }
}
