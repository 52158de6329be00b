/*
 * Checks push handling in the app against a backend loaded from an inline data set: one user in
 * country DE, a second profile, and one each of conversation, post, training request, POI and open
 * check-in. `push` hands key/value data to the app as an incoming message, and `shown`/`only` read
 * the notification manager's shadow. `tap` feeds a notification's intent into `MainActivity` to
 * see which screen it starts. `act` fires a notification action, with or without typed input.
 * Tests that tap or act sign in first with `login`.
 */
package de.lorletec.core.notifications;

import static de.lorletec.AppTestSupport.login;
import static de.lorletec.AppTestSupport.startBackend;
import static de.lorletec.AppTestSupport.stopBackend;
import static de.lorletec.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import backend.BackendServer;
import backend.Store;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import de.lorletec.LorleTecAppForTests;
import de.lorletec.core.store.Prefs;
import de.lorletec.ui.MainActivity;
import de.lorletec.ui.gyms.beacons.GymWorkoutDetailsActivity;
import de.lorletec.ui.messages.ChatActivity;
import de.lorletec.ui.webview.WebViewActivity;
import de.lorletec.ui.woym.WOYMDetailActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Push notifications as the app gets them from the messaging stand-in, signed in against the
 * backend stand-in: registration, display, taps, quick actions and the flavor's hooks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LorleTecAppForTests.class)
public class PushNotificationsTest {

    /**
     * The country DE points to this project, while the GCM platform belongs to the other one.
     */
    private static final String PROJECT = "prj::ccbd046b-68da-43ff-a15f-9b3297ed05d3";
    private static final String DEFAULT_PROJECT = "prj::01f61104-4bde-431a-9c59-3a7e592cef22";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BackendServer backend;
    private Application app;

    @Before
    public void start() throws Exception {
        // Each test's backend holds only this data, so lookups such as `find` on messages or
        // activities can match only what the test itself creates.
        backend = startBackend(folder, "{"
                + "\"users\": [{\"_id\": \"usr::a\", \"username\": \"anna\", \"password\": \"secret1\", \"profile\": \"pro::a\"}],"
                + "\"profiles\": [{\"_id\": \"pro::a\", \"username\": \"anna\", \"country\": \"DE\", \"language\": \"de\"},"
                + " {\"_id\": \"pro::b\", \"username\": \"ben\"}],"
                + "\"projects\": [{\"_id\": \"" + PROJECT + "\", \"settings\": {}}, {\"_id\": \"" + DEFAULT_PROJECT + "\", \"settings\": {}}],"
                + "\"countries\": [{\"code\": \"DE\", \"country_project\": \"" + PROJECT + "\"}],"
                + "\"sns_platforms\": [{\"_id\": \"pla::gcm\", \"platform_type\": \"GCM\", \"project\": \"" + DEFAULT_PROJECT + "\"}],"
                + "\"conversations\": [{\"_id\": \"cnv::ab\", \"conversation_type\": \"private\", \"owner\": \"pro::a\","
                + " \"members\": [\"pro::a\", \"pro::b\"]}],"
                + "\"activities\": [{\"_id\": \"act::1\", \"activity_type\": \"status\", \"owner\": \"pro::b\", \"body_str\": \"Leg day\"}],"
                + "\"train2gether_requests\": [{\"_id\": \"t2g::1\", \"from\": \"pro::b\", \"to\": \"pro::a\", \"status\": \"open\"}],"
                + "\"pois\": [{\"_id\": \"poi::1\", \"title\": \"Studio\"}],"
                + "\"checkins\": [{\"_id\": \"chk::1\", \"profile\": \"pro::a\", \"poi\": \"poi::1\", \"checked_in\": \"2030-01-01T08:00:00Z\"}]"
                + "}");
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stop() {
        stopBackend(backend);
    }

    /**
     * Arguments alternate between key and value. For example, `push("type", "stream", "title",
     * "Ben")` adds two data entries. An odd count makes `data[i + 1]` go out of bounds.
     */
    private void push(String... data) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("app@fcm.googleapis.com");
        for (int i = 0; i < data.length; i += 2) {
            message.addData(data[i], data[i + 1]);
        }
        FirebaseMessaging.getInstance().deliver(app, message.build());
    }

    private List<Notification> shown() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /**
     * Asserts that exactly one notification is showing and returns it. Tests cancel older ones
     * first to keep this true.
     */
    private Notification only() {
        assertEquals(1, shown().size());
        return shown().get(0);
    }

    /**
     * Taps the notification: the main screen gets its intent; returns the screen it opens.
     */
    private Intent tap() {
        // The saved intent from the notification's PendingIntent is given to a freshly built
        // `MainActivity`, which decides where the tap leads.
        Intent intent = shadowOf(only().contentIntent).getSavedIntent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Idling runs the work `MainActivity` posts, so the activity it starts is recorded before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Takes the notification's quick action, with a typed reply.
     */
    private void act(int index, String reply) throws Exception {
        // A reply is stored under the action's first remote input key. With a null reply, an empty
        // fill-in intent is sent.
        Notification.Action action = only().actions[index];
        Intent fillIn = new Intent();
        if (reply != null) {
            Bundle results = new Bundle();
            results.putCharSequence(action.getRemoteInputs()[0].getResultKey(), reply);
            RemoteInput.addResultsToIntent(action.getRemoteInputs(), fillIn, results);
        }
        // The fill-in intent is merged into the action's PendingIntent. That is how the typed
        // reply reaches the handler.
        action.actionIntent.send(app, 0, fillIn);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signingInAndANewTokenRegisterTheDevice() throws Exception {
        assertTrue(login("anna", "secret1"));
        // Signing in stores the device id in prefs, and the backend's device with that id belongs
        // to the user's profile.
        String deviceId = Prefs.getSharedPreferences(app).getString("API_DEVICE_ID", null);
        assertEquals("pro::a", Store.str(backend.store.get("devices", deviceId), "owner"));
        assertEquals(1L, Prefs.getSharedPreferences(app).getLong("TOPICS_SUBSCRIPTION_TIME", 0));

        FirebaseMessaging.getInstance().refreshToken(app);
        String token = FirebaseInstanceId.getInstance().getToken("YOUR_FCM_SENDER_ID", "FCM");
        // The token refresh reaches the backend asynchronously, so the subscription for this
        // device is polled until it carries the new token.
        waitFor(() -> token.equals(Store.str(backend.store.find("sns_subscriptions", "device", deviceId), "token")));
        // Refreshing the token updates the subscription without registering a second device.
        assertEquals(1, backend.store.collection("devices").size());
    }

    @Test
    public void aPushOfAKindIsShownWithItsImageLayoutsAndMessage() throws Exception {
        File image = folder.newFile("image.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 200 by 100 PNG written to disk, so the image URL in the push loads and becomes the
            // large icon.
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        push("type", "stream", "title", "Ben", "title2", "Stream", "body", "New post", "target_id", "act::1",
                "image", image.toURI().toString());

        waitFor(() -> shown().size() == 1);
        Notification n = only();
        assertNotNull(n.getLargeIcon());
        assertEquals("CHANNEL_PN", n.getChannelId());
        assertEquals("Ben", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNotNull(n.contentView);
        assertNotNull(n.bigContentView);
        // The tap intent carries the parsed message, whose type and target decide the screen to
        // open.
        Intent intent = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(100, intent.getIntExtra("EXTRA_NOTIFICATION_TYPE", -1));
        Message m = Parcels.unwrap(intent.getParcelableExtra("EXTRA_NOTIFICATION"));
        assertEquals(MessageType.stream, m.type);
        assertEquals("act::1", m.targetId);

        // an image that doesn't load: the notification is shown without it
        app.getSystemService(NotificationManager.class).cancelAll();
        // The image URL names a file that doesn't exist, yet a notification with the text must
        // still appear.
        push("type", "stream", "title", "Ben", "body", "Leg day", "image", new File(folder.getRoot(), "none.png").toURI().toString());
        waitFor(() -> shown().size() == 1);
        assertEquals("Leg day", only().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void tapsOpenWhatTheNotificationIsAbout() throws Exception {
        assertTrue(login("anna", "secret1"));
        push("group", "chat", "target_id", "cnv::ab", "title", "Ben", "body", "Hi");
        Intent chat = tap();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("cnv::ab", chat.getStringExtra("EXTRA_ID"));
        // Opening the chat from the tap clears the chat notification.
        assertTrue(shown().isEmpty());

        push("type", "stream", "title", "Ben", "body", "New post", "target_id", "act::1");
        Intent post = tap();
        assertEquals(WOYMDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("act::1", post.getStringExtra("EXTRA_ID"));

        // The post notification from the previous tap is still showing, so it is cleared before
        // the checkout push.
        app.getSystemService(NotificationManager.class).cancelAll();
        push("group", "checkout", "target_id", "poi::1", "title", "Studio", "body", "Are you leaving?");
        tap();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // In the checkout dialog, "Yes" sits on the negative button and "No" on the positive one.
        assertEquals("Yes", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertEquals("No", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void theOlderOfTwoNotificationsStillOpensWhatItIsAbout() throws Exception {
        assertTrue(login("anna", "secret1"));
        push("type", "stream", "title", "Ben", "body", "New post", "target_id", "act::1");
        waitFor(() -> shown().size() == 1);
        // A second notification is posted after the stream push. The one fetched by id 100 is then
        // tapped, and it is expected to be the older one.
        Notifications.showBeaconNotification(app, "Your workout", false, true);
        shadowOf(app.getSystemService(NotificationManager.class)).getNotification(100).contentIntent.send();
        // Sending the PendingIntent directly records the started activity on the application's
        // shadow, which is then fed to `MainActivity`.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WOYMDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void quickActionsReachTheServer() throws Exception {
        assertTrue(login("anna", "secret1"));
        push("group", "chat", "target_id", "cnv::ab", "title", "Ben", "body", "Run today?");
        // The chat reply is stored as a message owned by the signed-in profile, and the
        // notification is cleared.
        act(0, "Yes, at 6");
        waitFor(() -> "pro::a".equals(Store.str(backend.store.find("messages", "body_str", "Yes, at 6"), "owner")));
        assertTrue(shown().isEmpty());

        push("group", "train2gether", "target_id", "t2g::1", "title", "Ben", "body", "Train together?");
        // The training-request action takes no text and sets the request's status to accept.
        act(0, null);
        waitFor(() -> "accept".equals(Store.str(backend.store.get("train2gether_requests", "t2g::1"), "status")));

        push("group", "comment", "target_id", "act::1", "title", "Ben", "body", "Nice");
        // The comment reply becomes a comment activity on the post the push named.
        act(0, "Thanks");
        waitFor(() -> backend.store.find("activities", "body_str", "Thanks") != null);
        JsonObject comment = backend.store.find("activities", "body_str", "Thanks");
        assertEquals("comment", Store.str(comment, "activity_type"));
        assertEquals("act::1", Store.str(comment, "target"));

        push("group", "checkout", "target_id", "poi::1", "title", "Studio", "body", "Are you leaving?");
        act(0, null);
        // The checkout action closes the stored check-in by setting `checked_out`.
        waitFor(() -> Store.str(backend.store.get("checkins", "chk::1"), "checked_out") != null);
    }

    @Test
    public void flavorHooksOpenTheBeaconWorkoutAndTheLink() throws Exception {
        assertTrue(login("anna", "secret1"));
        Notifications.showBeaconNotification(app, "Your workout", false, true);
        // Tapping the beacon notification opens the gym workout details.
        assertEquals(GymWorkoutDetailsActivity.class.getName(), tap().getComponent().getClassName());

        app.getSystemService(NotificationManager.class).cancelAll();
        push("group", "notification", "title", "News", "body", "Read on", "link", backend.url() + "web/news");
        // A push with a link opens the web view with that URL as its `url` extra.
        Intent page = tap();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(backend.url() + "web/news", page.getStringExtra("url"));
    }
}
