/*
 * Opens the sign-in activity under Robolectric and tests it against a backend started for each
 * test from inline JSON: three users, their profiles and two projects. Each test taps views by id
 * and idles the main looper so posted work runs. It waits with waitFor for the asynchronous
 * answers, then checks the next started activity, the latest toast and what Prefs holds. The
 * Facebook tests set the facebook.account system property, and it is cleared after every test.
 */
package de.lorletec.ui.auth;

import static de.lorletec.AppTestSupport.startBackend;
import static de.lorletec.AppTestSupport.stopBackend;
import static de.lorletec.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import backend.BackendServer;

import de.fitmitlisa.R;
import de.lorletec.LorleTecAppForTests;
import de.lorletec.common.biometry.AuthenticationCallback;
import de.lorletec.common.biometry.BiometryManager;
import de.lorletec.common.biometry.CryptographyManager;
import de.lorletec.core.store.Prefs;
import de.lorletec.ui.MainActivity;
import de.lorletec.ui.webview.WebViewActivity;

import devices.AndroidKeyStore;

import javax.crypto.Cipher;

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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowToast;

/**
 * The sign-in screen against the backend stand-in: the choice, the password form (right, wrong
 * and empty), a login code, Facebook, biometrics, the guest entry and the legal links.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LorleTecAppForTests.class)
public class SignInTest {

    /**
     * Gives each test a fresh directory for the backend's data, which JUnit deletes afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BackendServer backend;
    private Prefs prefs;

    @Before
    public void start() throws Exception {
        // The first user has an email, the second has the facebook_token that the Facebook test
        // sends, and the third has start_code 4711 for the login-code test. The first project
        // turns on the login-code setting.
        backend = startBackend(folder, "{\"users\": ["
                + "{\"_id\": \"usr::anna\", \"username\": \"anna\", \"email\": \"anna@example.com\", \"password\": \"fitness1\", \"profile\": \"pro::anna\"},"
                + "{\"_id\": \"usr::ben\", \"username\": \"ben\", \"password\": \"training2\", \"profile\": \"pro::ben\", \"facebook_token\": \"fb-ben\"},"
                + "{\"_id\": \"usr::carl\", \"username\": \"carl\", \"password\": \"code3\", \"profile\": \"pro::carl\", \"start_code\": \"4711\"}],"
                + "\"profiles\": [{\"_id\": \"pro::anna\", \"username\": \"anna\"}, {\"_id\": \"pro::ben\", \"username\": \"ben\"},"
                + " {\"_id\": \"pro::carl\", \"username\": \"carl\"}],"
                + "\"projects\": [{\"_id\": \"prj::01f61104-4bde-431a-9c59-3a7e592cef22\", \"settings\": {\"enableBarmerLoginCodes\": true}},"
                + " {\"_id\": \"prj::ccbd046b-68da-43ff-a15f-9b3297ed05d3\", \"settings\": {}}]}");
        // Prefs is built on the same application as the activities, so it reads what sign-in
        // stored.
        prefs = new Prefs(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        stopBackend(backend);
        System.clearProperty("facebook.account");
    }

    private static RegisterActivity open() {
        // setup() runs the full start of the activity, and the idle then runs the work that
        // startup posted.
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void signIn(RegisterActivity activity, String user, String password) {
        ((TextView) activity.findViewById(R.id.username)).setText(user);
        ((TextView) activity.findViewById(R.id.password)).setText(password);
        shadowOf(Looper.getMainLooper()).idle(); // lets the debounced button take the next tap
        // The click uses the texts set just above.
        activity.findViewById(R.id.login).performClick();
    }

    private static void assertHomeOpens(RegisterActivity activity) throws InterruptedException {
        // Blocks until sign-in finishes the activity. getNextStartedActivity then takes the intent
        // it launched, which must be the home screen.
        waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void passwordSignInOpensHome() throws Exception {
        RegisterActivity activity = open();
        // The email choice opens the password form, and the idle lets that switch happen before
        // the fields are used.
        activity.findViewById(R.id.email).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        signIn(activity, "anna", "fitness1");
        assertHomeOpens(activity);
        assertTrue(prefs.isAuthenticated());
        assertEquals("pro::anna", prefs.getProfileId());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndEmptyFieldIsRefused() throws Exception {
        RegisterActivity activity = open();
        activity.findViewById(R.id.email).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View login = activity.findViewById(R.id.login);

        signIn(activity, "anna", "");
        // The button is still enabled, while a sent request disables it (see the next step), so an
        // empty password sends nothing.
        assertTrue(login.isEnabled());

        signIn(activity, "anna", "wrong");
        assertFalse(login.isEnabled());
        // The button comes back once the server has answered, and the toast shows that server's
        // message.
        waitFor(login::isEnabled);
        assertEquals("The username or password is wrong.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(prefs.isAuthenticated());

        // The same activity can still sign in after a failed attempt.
        signIn(activity, "anna", "fitness1");
        assertHomeOpens(activity);
    }

    @Test
    public void loginCodeSignInWhenTheProjectOpensIt() throws Exception {
        RegisterActivity activity = open();
        View barmer = activity.findViewById(R.id.login_with_barmer);
        // The button shows up only after the project settings have arrived asynchronously, so the
        // test waits for it instead of checking once.
        waitFor(() -> barmer.getVisibility() == View.VISIBLE);
        assertTrue(prefs.isBarmerEnabled());
        barmer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_code).getVisibility());
        ((TextView) activity.findViewById(R.id.login_code)).setText("4711");
        signIn(activity, "carl", "code3");
        assertHomeOpens(activity);
    }

    @Test
    public void facebookSignInOpensHome() throws Exception {
        // The access token matches the second user's facebook_token, so the backend finds the
        // account.
        System.setProperty("facebook.account",
                "{\"access_token\": \"fb-ben\", \"id\": \"1001\", \"name\": \"Ben\", \"email\": \"ben@example.com\"}");
        RegisterActivity activity = open();
        activity.findViewById(R.id.facebook).performClick();
        assertHomeOpens(activity);
        assertTrue(prefs.isAuthenticated());
    }

    @Test
    public void facebookAccountWithoutAppAccountIsRefused() throws Exception {
        // No user holds this token. The button is disabled while the request runs and is enabled
        // again with the refusal toast.
        System.setProperty("facebook.account", "{\"access_token\": \"fb-nobody\", \"id\": \"1002\", \"name\": \"Nobody\"}");
        RegisterActivity activity = open();
        View facebook = activity.findViewById(R.id.facebook);
        facebook.performClick();
        assertFalse(facebook.isEnabled());
        waitFor(facebook::isEnabled);
        assertEquals("No account is linked to this Facebook account.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void biometricSignInWithStoredCredentials() throws Exception {
        // The key store is installed before the biometry code creates any key.
        AndroidKeyStore.install();
        ShadowBiometricManager biometrics = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        // Without this the biometric manager would report that authentication is unavailable.
        biometrics.setCanAuthenticate(true);
        // the credentials are kept as the app keeps them: encrypted with a cipher the prompt unlocked
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Stores the credentials through the app's own enrolment path: once the prompt succeeds,
        // onEncryptionAuthenticated encrypts the JSON with the unlocked cipher and saves it in
        // Prefs.
        new BiometryManager(host).authenticateWithActivity(host, new AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(String decryptedText) {
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
            }

            @Override
            public void onEncryptionAuthenticated(CryptographyManager manager, Cipher cipher) {
                prefs.saveBiometricData(manager.encrypt(cipher, "{\"login\": \"anna\", \"pass\": \"fitness1\"}"));
            }
        });
        // Completes the enrolment prompt, and the idle delivers the callback so the stored data
        // can be checked.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(prefs.getBiometricData());

        // the choice screen asks for the fingerprint by itself
        RegisterActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_with_biometry).getVisibility());
        // Answers the prompt that the screen opened by itself because stored biometric data
        // exists.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertHomeOpens(activity);
        assertTrue(prefs.isAuthenticated());
    }

    @Test
    public void guestEntryOpensHome() throws Exception {
        RegisterActivity activity = open();
        // The guest entry starts the home screen at once, with no waiting. The user then counts as
        // logged in but not as authenticated.
        activity.findViewById(R.id.anon).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(prefs.isLoggedIn());
        assertFalse(prefs.isAuthenticated());
    }

    @Test
    public void legalLinksOpenThePages() throws Exception {
        RegisterActivity activity = open();
        activity.findViewById(R.id.email).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView terms = activity.findViewById(R.id.fragment_register_terms_of_service);
        Spanned text = (Spanned) terms.getText();
        // The terms text has exactly two clickable spans. The one whose covered text equals
        // terms_of_service_legal is picked, otherwise the other one.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        ClickableSpan legal = text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString()
                .equals(activity.getString(R.string.terms_of_service_legal)) ? links[0] : links[1];
        legal.onClick(terms);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The URL must carry a two-letter lowercase path segment before the page path.
        assertTrue(next.getStringExtra("url").matches("https://www.sportclub.example/[a-z]{2}/impressum/mobileApp"));
        // Clicking the link started exactly one activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
