/*
 * Login screen fragment that adapts the base login form to a `mode` value and build flags, and
 * adds login by biometry. setupViews decides which controls show and how they are styled.
 * attemptLogin checks the fields and hands them to RegisterSupervisor.loginFromFragment, and the
 * biometry button gets stored credentials through BiometryManager and feeds them to the same call.
 * The biometryPending flag links onLoginStarted to onAuthenticationResult, so a successful
 * password login clears the stored biometric data. biometryManager is built in onCreate and
 * dereferenced by setupViews and the biometry click handler, so both depend on onCreate having run
 * first.
 */
package de.lorletec.ui.auth.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.gson.JsonSyntaxException;

import de.fitmitlisa.R;
import de.lorletec.BaseLorleTecApp;
import de.lorletec.BuildConfig;
import de.lorletec.api.modelnoproguard.LoginPass;
import de.lorletec.common.biometry.AuthenticationCallback;
import de.lorletec.common.biometry.BiometryManager;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.utils.Strings;
import de.lorletec.common.utils.SystemUtils;
import de.lorletec.common.views.LinkTouchMovementMethod;
import de.lorletec.core.db.Settings;
import de.lorletec.core.store.Prefs;
import de.lorletec.ui.auth.RegisterActivity;
import de.lorletec.ui.auth.RegisterSupervisor;
import de.lorletec.ui.base.BaseProgressActivity;
import de.lorletec.ui.base.SimpleTextActivity;
import de.lorletec.ui.webview.WebViewActivity;
import de.lorletec.utils.WebUtils;

import java.util.HashSet;

import javax.inject.Inject;

public class LoginFragment extends BaseLoginFragment {

    @BindView(R.id.login_with_biometry)
    Button login_with_biometry;
    @BindView(R.id.login_code)
    EditText login_code;
    @BindView(R.id.fragment_register_logo)
    ImageView logo;
    @BindView(R.id.or_text)
    TextView or_text;
    @Nullable
    @BindView(R.id.fragment_register_terms_of_service)
    TextView termsOfService;

    @Nullable
    @BindView(R.id.title_bottom1)
    TextView title_bottom1;

    @Nullable
    @BindView(R.id.title_bottom2)
    TextView title_bottom2;

    @Inject
    Settings settings;

    @Inject
    Prefs prefs;

    /**
     * Set only by onLoginStarted, which attemptLogin calls. It is cleared when a biometric login
     * starts and after every authentication result. The biometry path never sets it, so only a
     * password login can trigger the clearing in onAuthenticationResult.
     */
    private boolean biometryPending;
    /**
     * Created in onCreate from the stored biometric data and null before that; its `available`
     * flag decides whether the biometry button is offered.
     */
    private BiometryManager biometryManager;

    @Override
    protected void setupViews() {
        // biometry login is not offered in mode 1
        final boolean biometry = biometryManager.available && mode != 1;
        // The button is only made visible here and never hidden, so when biometry is off it keeps
        // whatever visibility the layout gives it.
        if (biometry) {
            login_with_biometry.setVisibility(View.VISIBLE);
        }

        // no guest mode
        if (!BuildConfig.GUEST_LOGIN && anon != null) {
            anon.setVisibility(View.GONE);
        }

        // mode 1: login form with an extra login code field
        if (mode == 1) {
            loginButton.setText(R.string.login);
            loginButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_exit2, 0);
            final int padding = SystemUtils.dpToPx(getResources(), 20);
            loginButton.setPaddingRelative(0, 0, padding, 0);
            // The drawable padding is the negative of the 20 dp end padding, both converted to
            // pixels by the same call, so the two values cancel each other.
            loginButton.setCompoundDrawablePadding(-padding);

            // With NEXT the password field no longer offers the final action, because in mode 1
            // the login code field still has to be filled.
            etPassword.setImeOptions(EditorInfo.IME_ACTION_NEXT);

            ((ConstraintLayout.LayoutParams) etPassword.getLayoutParams()).bottomMargin = SystemUtils.dpToPx(getResources(), 12);

            // display login code field
            login_code.setVisibility(View.VISIBLE);

            // hide facebook button
            facebook.setVisibility(View.GONE);
            // The separator text is emptied because the button it stood between is hidden in this
            // mode.
            or_text.setText("");

            // With iconRes 0 setButtonIcon adds only the four-space prefix and no icon, so the
            // colour and top-padding arguments have no effect here.
            LoginUtils.setButtonIcon(getContext(), loginButton, configuration, 0,
                    0, -SystemUtils.dpToPx(getResources(), 1));
        }

        // Terms and branding text are built by LoginUtils only for the custom layout;
        // setupForgotPasswordLink handles the terms view in the other case.
        if (BuildConfig.CUSTOM_LOGIN_LAYOUT) {
            LoginUtils.setTermsText(getActivity(), configuration, termsOfService);
            LoginUtils.setBrandingText(getResources(), title_bottom1, title_bottom2);

            LoginUtils.setButtonIcon(getContext(), facebook, configuration, R.drawable.ic_facebook, R.color.register_button_text_color, 0);
            // In mode 1 the login button keeps the exit drawable set above instead of the mail
            // icon.
            if (mode != 1) {
                LoginUtils.setButtonIcon(getContext(), loginButton, configuration, R.drawable.ic_mail, R.color.register_button_text_color, 0);
            }
            if (biometry) {
                LoginUtils.setButtonIcon(getContext(), login_with_biometry, configuration, R.drawable.ic_fingerprint, R.color.register_button_text_color, 0);
            }
        }

        // Unbranded configurations stop here, so the button style and the logo bitmap below apply
        // only to branded ones.
        if (!configuration.isBranded()) {
            return;
        }
        // The set collects the buttons that get the branded style. The anon view is added only
        // when guest login is enabled and the view exists, and the biometry button only when it is
        // shown.
        final HashSet<View> dark = new HashSet<>();
        dark.add(loginButton);
        dark.add(facebook);
        if (BuildConfig.GUEST_LOGIN && anon != null) {
            dark.add(anon);
        }
        if (biometry) {
            dark.add(login_with_biometry);
        }
        configuration.applyButtonStyle(getContext(), dark.toArray());

        logo.setImageBitmap(configuration.logo);
    }

    @Optional
    @OnClick(R.id.anon)
    void onContinueWithoutLoginClick() {
        LoginUtils.continueAsGuest(getContext(), settings, prefs);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Biometry availability is derived from the biometric data stored in prefs, so it depends
        // on what an earlier login saved.
        biometryManager = new BiometryManager(requireContext(), prefs.getBiometricData());
    }

    @OnClick(R.id.login_with_biometry)
    void onLoginWithBiometryClick() {
        // Reset here so that a biometric login, which never calls onLoginStarted, leaves the
        // stored biometric data in place when it succeeds.
        biometryPending = false;
        setFormEnabled(false);
        biometryManager.authenticateWithFragment(this, new AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(String encodedData) {
                try {
                    // Malformed JSON throws JsonSyntaxException, which is caught below and ends in
                    // the failure toast.
                    final LoginPass pass = gson.fromJson(encodedData, LoginPass.class);
                    if (!Empty.isEmpty(pass.login) && !Empty.isEmpty(pass.pass)) {
                        BaseProgressActivity activity = (RegisterActivity) getActivity();
                        if (activity != null) {
                            activity.showProgress(true);
                        }
                        // No login code is passed; the biometry button is never shown in mode 1,
                        // which is the only mode that needs a code.
                        RegisterSupervisor.loginFromFragment(LoginFragment.this, pass.login, pass.pass, null, loginExtras);
                        return;
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Reached when the JSON is malformed or when the login or password is empty. The
                // form is re-enabled so the user can type credentials instead.
                Toast.makeText(getContext(), R.string.login_with_biometry_fail, Toast.LENGTH_SHORT).show();
                setFormEnabled(true);
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // On any error the form is re-enabled without a message.
                setFormEnabled(true);
            }
        });
    }

    @Override
    protected void setFormEnabled(boolean enabled) {
        super.setFormEnabled(enabled);
        login_with_biometry.setEnabled(enabled);
        login_code.setEnabled(enabled);
    }

    @Override
    protected int getLinkColor() {
        return ContextCompat.getColor(getContext(), R.color.register_text_color);
    }

    @Override
    protected void attemptLogin() {
        // Stays null outside mode 1, where no login code is sent.
        String code = null;

        if (mode == 1) {
            // mode 1 needs a login code
            code = login_code.getText().toString();
            if (code.isEmpty()) {
                Toast.makeText(getContext(), R.string.enter_barmer_start_code, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        final String username = etUsername.getText().toString();
        final String password = etPassword.getText().toString();
        // An empty username or password returns silently, with the form still enabled and no login
        // started.
        if (username.isEmpty() || password.isEmpty()) {
            return;
        }
        // The keyboard is hidden and the form disabled before the request starts, so the fields
        // cannot change while it runs.
        SystemUtils.hideKeyboard(getActivity());
        setFormEnabled(false);

        // Called before loginFromFragment so biometryPending is already true when the result
        // arrives.
        onLoginStarted();
        if (mode == 1) {
            RegisterSupervisor.loginFromFragment(this, username, password, code, loginExtras);
        } else {
            RegisterSupervisor.loginFromFragment(this, username, password, null, loginExtras);
        }
    }

    @Override
    protected void onAuthenticationResult(boolean success) {
        // Example: a password login that succeeds saves null biometric data, so biometry becomes
        // unavailable at the next onCreate. A failed login, or a biometric login (flag false),
        // keeps the data.
        if (biometryPending && success) {
            prefs.saveBiometricData(null);
        }
        biometryPending = false;
    }

    @Override
    protected void onLoginStarted() {
        biometryPending = true;
    }

    @Override
    protected void setupForgotPasswordLink() {
        // Runs only without the custom layout and only when the terms view exists, so it never
        // overlaps LoginUtils.setTermsText in setupViews. Unlike that helper, the local text here
        // does not require a branded configuration.
        if (!BuildConfig.CUSTOM_LOGIN_LAYOUT && termsOfService != null) {
            final int linkColor = getLinkColor();
            final SpannableString privacy = Strings.createLink(getContext(), R.string.terms_of_service_privacy,
                    linkColor, 0xFFCCCCCC, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The local privacy text is shown only when the app has local legal texts and
                    // the configuration's text is non-empty; otherwise the localized web page
                    // opens.
                    if (BaseLorleTecApp.hasLocalLegalTexts()
                            && !Empty.isEmpty(configuration.privacyText)) {
                        SimpleTextActivity.start(getActivity(), getString(R.string.privacy),
                                configuration.privacyText, false);
                        return;
                    }
                    WebViewActivity.start(getActivity(), getString(R.string.privacy),
                            WebUtils.localizeUrl("https://www.sportclub.example/{lang}/agb/mobileApp"));
                }
            });
            final SpannableString legal = Strings.createLink(getContext(), R.string.terms_of_service_legal,
                    linkColor, 0xFFCCCCCC, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (BaseLorleTecApp.hasLocalLegalTexts()
                            && !Empty.isEmpty(configuration.imprintText)) {
                        SimpleTextActivity.start(getActivity(), getString(R.string.impressum),
                                configuration.imprintText, false);
                        return;
                    }
                    WebViewActivity.start(getActivity(), getString(R.string.impressum),
                            WebUtils.localizeUrl("https://www.sportclub.example/{lang}/impressum/mobileApp"));
                }
            });
            // formatLinks places the two link spans into the terms sentence, and
            // LinkTouchMovementMethod makes the spans react to touches.
            termsOfService.setText(Strings.formatLinks(getString(R.string.terms_of_service), privacy, legal));
            termsOfService.setMovementMethod(LinkTouchMovementMethod.getInstance());
        }
    }


}
