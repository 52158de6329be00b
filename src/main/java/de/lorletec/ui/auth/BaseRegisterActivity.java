package de.lorletec.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import de.fitmitlisa.R;
import de.lorletec.api.enums.AuthenticationEventTypeEnum;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.jobs.auth.event.OnAuthenticationEvent;
import de.lorletec.core.jobs.auth.event.OnFacebookAuthenticationEvent;
import de.lorletec.core.jobs.recovery.event.RecoveryEvent;
import de.lorletec.ui.MainActivity;
import de.lorletec.ui.auth.fragment.SelectFragment;
import de.lorletec.ui.base.BaseProgressActivity;

import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The sign-in screen, opened from the intro: it hosts the sign-in fragments (the choice of a
 * method, then the form) and ends the sign-in. Its fragments send their sign-ins under the
 * screen's event id; a successful one opens the home, a failed one shows the server's message.
 */
public abstract class BaseRegisterActivity extends BaseProgressActivity {

    private static final String TAG_EVENT_ID = "event_id";

    protected String eventId;

    public static void start(Activity activity) {
        // Starts the concrete RegisterActivity, never this abstract base.
        activity.startActivity(new Intent(activity, RegisterActivity.class));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The event id survives recreation, so a sign-in that is still running matches its result
        // after a rotation.
        eventId = savedInstanceState != null ? savedInstanceState.getString(TAG_EVENT_ID) : null;
        if (eventId == null) {
            eventId = UUID.randomUUID().toString();
        }
        // Only a fresh screen adds the choice. A restored one keeps its restored fragments and
        // back stack.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.register_content, SelectFragment.newInstance(false, eventId))
                    .commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(TAG_EVENT_ID, eventId);
    }

    /**
     * The Lucy sign-in screen is not part of this build (its button stays hidden).
     */
    public void openLucy() {
    }

    /**
     * A Facebook sign-in ends as a sign-in; one the backend refuses is handed on as a failed
     * sign-in, so the screens re-enable their buttons and the message is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFacebookAuthenticationEvent(OnFacebookAuthenticationEvent event) {
        if (!event.isFor(eventId)) {
            return;
        }
        // Success needs both a confirmed authentication and no error. The error details are copied
        // so the failure shows the backend's message.
        OnAuthenticationEvent result = new OnAuthenticationEvent(event.authenticated && !event.hasError(),
                AuthenticationEventTypeEnum.Login, event.eventId);
        result.throwable = event.throwable;
        result.code = event.code;
        result.message = event.message;
        // It is reposted under the same event id, so subscribers filtering by that id take it as
        // their own.
        bus.post(result);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthenticationEvent(OnAuthenticationEvent event) {
        if (!event.isFor(eventId)) {
            return;
        }
        if (!event.hasError()) {
            // The sign-in screen finishes, so back from the home does not return to it.
            MainActivity.start(this);
            finish();
            return;
        }
        showProgress(false);
        // An empty message falls back to the general server error.
        Toast.makeText(this, Empty.isEmpty(event.message) ? getString(R.string.server_error) : event.message,
                Toast.LENGTH_LONG).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecoveryEvent event) {
    }
}
