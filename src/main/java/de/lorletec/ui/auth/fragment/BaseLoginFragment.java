package de.lorletec.ui.auth.fragment;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;

import de.fitmitlisa.R;
import de.lorletec.core.Configuration;
import de.lorletec.core.jobs.auth.event.OnAuthenticationEvent;
import de.lorletec.ui.base.BaseJobFragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The sign-in form: username and password, a sign-in button and the guest entry. Subclasses
 * check the form and start the sign-in (attemptLogin); its result arrives as an
 * OnAuthenticationEvent under the sign-in screen's event id (loginExtras).
 */
public abstract class BaseLoginFragment extends BaseJobFragment {

    /**
     * These keys are shared with RegisterSupervisor, which fills them.
     */
    public static final String ARG_MODE = "mode";
    public static final String ARG_EVENT_ID = "event_id";

    Button loginButton;
    EditText etUsername;
    EditText etPassword;
    Button facebook;
    Button anon;

    @Inject
    Configuration configuration;
    @Inject
    Gson gson;

    /**
     * 0 for e-mail and password, 1 for a sign-in with a login code.
     */
    protected int mode;

    /**
     * The event id the sign-ins of this form are sent under.
     */
    protected String loginExtras;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_login;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, mode stays 0 (e-mail and password) and loginExtras stays null.
        if (args != null) {
            mode = args.getInt(ARG_MODE, 0);
            loginExtras = args.getString(ARG_EVENT_ID);
        }
    }

    @Override
    protected void initViews() {
        setupViews();
        setupForgotPasswordLink();
        // The keyboard's Done key signs in like the button. Returning true consumes the action,
        // and other actions pass through.
        etPassword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                attemptLogin();
                return true;
            }
            return false;
        });
    }

    protected abstract void setupViews();

    protected abstract int getLinkColor();

    /**
     * Checks the form and starts the sign-in.
     */
    protected abstract void attemptLogin();

    protected void setupForgotPasswordLink() {
    }

    protected void onLoginStarted() {
    }

    protected void onAuthenticationResult(boolean success) {
    }

    protected void setFormEnabled(boolean enabled) {
        loginButton.setEnabled(enabled);
        etUsername.setEnabled(enabled);
        etPassword.setEnabled(enabled);
        facebook.setEnabled(enabled);
        // The guest button is optional in the layout and may be null.
        if (anon != null) {
            anon.setEnabled(enabled);
        }
    }

    /**
     * Called by the view binding's debounced click on the login button.
     */
    void onLoginClick() {
        attemptLogin();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthenticationEvent(OnAuthenticationEvent event) {
        // Only results sent under this form's event id count.
        if (!event.isFor(loginExtras)) {
            return;
        }
        boolean success = !event.hasError();
        // The form is enabled again only after a failure. After a success it stays disabled.
        if (!success) {
            setFormEnabled(true);
        }
        onAuthenticationResult(success);
    }
}
