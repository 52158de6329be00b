/*
 * Shows the screen for choosing how to sign in and starts whichever flow is tapped. The email and
 * login_with_barmer buttons open a login fragment with a selection code, register opens
 * registration, and anon continues as a guest. Facebook runs the SDK login and then a Graph "me"
 * request, whose data feeds a LoginWithFacebookJob. Biometry turns decrypted text into a LoginPass
 * and logs in through RegisterSupervisor. eventId tags the jobs and filters which EventBus results
 * count. onCreate arms an automatic biometry login, onStart consumes it, and any non-successful
 * authentication event re-enables the disabled buttons.
 */
package de.lorletec.ui.auth.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import de.fitmitlisa.R;
import de.lorletec.BaseLorleTecApp;
import de.lorletec.BuildConfig;
import de.lorletec.api.enums.AuthenticationEventTypeEnum;
import de.lorletec.api.modelnoproguard.LoginPass;
import de.lorletec.api.modelnoproguard.auth.FacebookData;
import de.lorletec.common.biometry.AuthenticationCallback;
import de.lorletec.common.biometry.BiometryManager;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.utils.SystemUtils;
import de.lorletec.core.Configuration;
import de.lorletec.core.FacebookWrapper;
import de.lorletec.core.db.Settings;
import de.lorletec.core.jobs.auth.LoginWithFacebookJob;
import de.lorletec.core.jobs.auth.event.OnAuthenticationEvent;
import de.lorletec.core.jobs.project.GetProjectDataJob;
import de.lorletec.core.jobs.project.event.OnGetProjectDataEvent;
import de.lorletec.core.store.Prefs;
import de.lorletec.ui.auth.BaseRegisterActivity;
import de.lorletec.ui.auth.RegisterActivity;
import de.lorletec.ui.auth.RegisterSupervisor;
import de.lorletec.ui.base.BaseJobFragment;

import java.util.Arrays;
import java.util.HashSet;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SelectFragment extends BaseJobFragment implements FacebookCallback<LoginResult> {

    /**
     * Bundle keys shared by the creation arguments and the saved state; TAG_EVENT_ID is read in
     * onCreate and onViewStateRestored and written in onSaveInstanceState.
     */
    private static final String TAG_EVENT_ID = "event_id";
    private static final String TAG_MANUAL = "TAG_MANUAL";

    /**
     * Selection codes passed to RegisterSupervisor.showLoginFragmentFromFragment; only these two
     * values are used here, one for onEmailClick and one for onBarmerClick.
     */
    static final int SELECTION_EMAIL = 0;
    static final int SELECTION_BARMER = 1;

    /**
     * Set by SelectFragment_ViewBinding; these four are optional lookups and stay null when the
     * layout has no view with that id.
     */
    @BindView(R.id.title_bottom1)
    TextView title_bottom1;
    @BindView(R.id.title_bottom2)
    TextView title_bottom2;
    @BindView(R.id.terms_of_service)
    TextView termsOfService;
    @BindView(R.id.logo)
    ImageView logo;

    @BindView(R.id.facebook)
    Button facebook;
    @BindView(R.id.email)
    Button email;
    @BindView(R.id.register)
    Button register;
    @BindView(R.id.anon)
    Button anon;
    @BindView(R.id.lucy)
    Button lucy;
    @BindView(R.id.login_with_biometry)
    Button login_with_biometry;
    @BindView(R.id.login_with_barmer)
    Button login_with_barmer;

    /**
     * Filled by SelectFragment_MembersInjector.injectMembers; prefs is already used in onCreate,
     * so injection has to happen before it.
     */
    @Inject
    Settings settings;
    @Inject
    Prefs prefs;
    @Inject
    Configuration configuration;
    @Inject
    Gson gson;

    /**
     * Built in onCreate from prefs' biometric data; its available flag decides whether the
     * biometry button is made visible and whether a pending login runs.
     */
    private BiometryManager biometryManager;
    /**
     * Created on the first Facebook click and kept, so later clicks and onActivityResult use the
     * same instance.
     */
    private CallbackManager callbackManager;

    /**
     * Set by onFacebookClick and cleared by onError, onCancel and onSuccess; while it is set,
     * checkPendingBiometryLogin drops a pending biometry request.
     */
    private boolean facebookLoginInProgress;
    private boolean biometryLoginPending;

    /**
     * Tags every job started here and is the key for isSuccessFor in both subscribers; it is saved
     * and restored so it survives recreation.
     */
    private String eventId;

    /**
     * Switches all seven login buttons at once so one attempt can't start another; null buttons
     * (after unbind or a missing anon view) are skipped.
     */
    private void setButtonsEnabled(boolean enabled) {
        if (facebook != null) facebook.setEnabled(enabled);
        if (login_with_biometry != null) login_with_biometry.setEnabled(enabled);
        if (login_with_barmer != null) login_with_barmer.setEnabled(enabled);
        if (email != null) email.setEnabled(enabled);
        if (register != null) register.setEnabled(enabled);
        if (anon != null) anon.setEnabled(enabled);
        if (lucy != null) lucy.setEnabled(enabled);
    }

    /**
     * fromLoginButton true means the screen was opened by hand, and onCreate then leaves
     * biometryLoginPending false.
     */
    public static SelectFragment newInstance(boolean fromLoginButton, String eventId) {
        Bundle args = new Bundle();
        args.putString(TAG_EVENT_ID, eventId);
        args.putBoolean(TAG_MANUAL, fromLoginButton);

        SelectFragment fragment = new SelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Computes hasBiometry and hasBarmer once and reuses them, so branding and custom styling only
     * touch buttons that exist and apply.
     */
    @Override
    protected void initViews() {
        // only show button if biometry is available
        boolean hasBiometry = biometryManager.available && login_with_biometry != null;
        if (hasBiometry) {
            login_with_biometry.setVisibility(View.VISIBLE);
        }
        // Here hasBarmer only gates styling; the button's visibility is set in onViewCreated and
        // onGetProjectDataEvent.
        boolean hasBarmer = BaseLorleTecApp.isBarmerApp() && login_with_barmer != null;

        //hide anon button unless it has been explicitly enabled
        if (!BuildConfig.ANON_ENABLED && anon != null) {
            anon.setVisibility(View.GONE);
        }

        // Event builds take terms, branding and icons from LoginUtils; login_with_barmer is passed
        // 0 for both resources and minus one dp in pixels as the last argument.
        if (BuildConfig.EVENT) {
            LoginUtils.setTermsText(getActivity(), configuration, termsOfService);
            LoginUtils.setBrandingText(getResources(), title_bottom1, title_bottom2);
            LoginUtils.setButtonIcon(getContext(), facebook, configuration, R.drawable.ic_facebook, R.color.register_button_text_color, 0);
            LoginUtils.setButtonIcon(getContext(), email, configuration, R.drawable.ic_mail, R.color.register_button_text_color, 0);
            if (hasBiometry) {
                LoginUtils.setButtonIcon(getContext(), login_with_biometry, configuration, R.drawable.ic_fingerprint, R.color.register_button_text_color, 0);
            }
            if (hasBarmer) {
                LoginUtils.setButtonIcon(getContext(), login_with_barmer, configuration, 0, 0, -SystemUtils.dpToPx(getResources(), 1));
            }
        }

        // email, facebook and register are always styled, and anon, biometry and barmer only under
        // the same conditions as above; the logo is then replaced by configuration.logo.
        if (configuration.isCustomized()) {
            HashSet<View> views = new HashSet<>();
            views.add(email);
            views.add(facebook);
            views.add(register);
            if (BuildConfig.ANON_ENABLED && anon != null) {
                views.add(anon);
            }
            if (hasBiometry) {
                views.add(login_with_biometry);
            }
            if (hasBarmer) {
                views.add(login_with_barmer);
            }
            configuration.applyStyle(getContext(), views.toArray());
            logo.setImageBitmap(configuration.logo);
        }
    }

    /**
     * Requests a biometry login, which is started once the fragment is started
     * and no facebook login is in progress.
     */
    public void requestBiometryLogin() {
        // Only sets the flag; if onStart has already run, nothing happens until the next onStart.
        biometryLoginPending = true;
    }

    /**
     * Called from onStart, attempts biometry login if requested earlier.
     */
    private void checkPendingBiometryLogin() {
        // The flag is cleared on both paths, so each request is used by one onStart at most; a
        // request made during a Facebook login is dropped, not deferred.
        if (!biometryLoginPending || facebookLoginInProgress) {
            biometryLoginPending = false;
            return;
        }
        biometryLoginPending = false;
        // Takes the same path as a tap on the biometry button, but only when the device reports
        // biometry as available.
        if (biometryManager != null && biometryManager.available) {
            onLoginWithBiometryClick();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_select;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the arguments; since only TAG_EVENT_ID is saved, after recreation
        // fromLoginButton reads its default false.
        Bundle args = savedInstanceState != null ? savedInstanceState : getArguments();
        boolean fromLoginButton = false;
        if (args != null) {
            eventId = args.getString(TAG_EVENT_ID);
            fromLoginButton = args.getBoolean(TAG_MANUAL, false);
        }
        // prefs must already be injected here; the automatic login itself waits for onStart.
        biometryManager = new BiometryManager(requireContext(), prefs.getBiometricData());
        // when opened manually, do not auto-start biometry login
        biometryLoginPending = !fromLoginButton;
    }

    /**
     * Disabling the button blocks a second login until onError or onCancel turns it back on, and
     * the flag stops onStart from starting biometry meanwhile.
     */
    @OnClick(R.id.facebook)
    void onFacebookClick() {
        if (facebook == null) return;
        //keeps onStart from starting a pending biometry login
        facebookLoginInProgress = true;

        facebook.setEnabled(false);
        if (callbackManager == null) {
            callbackManager = FacebookWrapper.createCallbackManager(this);
        }
        // Asks for public_profile and email; the SDK's result reaches callbackManager through
        // onActivityResult below.
        FacebookWrapper.login(this, callbackManager, Arrays.asList("public_profile", "email"));
    }

    /**
     * Hands every result to callbackManager; before the first Facebook click none exists and the
     * result is only passed to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Turning the button back on and clearing the flag lets the user retry and lets a later
     * biometry request run; onCancel does the same with another message.
     */
    @Override
    public void onError(FacebookException e) {
        Toast.makeText(getContext(), R.string.facebook_authentication_error, Toast.LENGTH_SHORT).show();
        if (facebook != null) {
            facebook.setEnabled(true);
        }
        facebookLoginInProgress = false;
    }

    @Override
    public void onCancel() {
        Toast.makeText(getContext(), R.string.facebook_authentication_canceled, Toast.LENGTH_SHORT).show();
        if (facebook != null) {
            facebook.setEnabled(true);
        }
        facebookLoginInProgress = false;
    }

    /**
     * Shows progress on the host, which must be a BaseRegisterActivity for the cast, then sends an
     * async Graph "me" request, so the flag is cleared before the response comes back.
     */
    @Override
    public void onSuccess(final LoginResult loginResult) {
        ((BaseRegisterActivity) getActivity()).showProgress(true);

        //collect facebook user data, call Job when finished
        final SelectFragment fragment = this;
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                (jsonObject, response) -> fragment.handleFacebookResponse(loginResult, jsonObject, response)
        );
        // Limits the response to id, name and email, the JSON that handleFacebookResponse parses
        // into FacebookData.
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email");
        request.setParameters(parameters);
        request.executeAsync();

        facebookLoginInProgress = false;
    }

    /**
     * With a JSON body, attaches the token string to FacebookData and queues LoginWithFacebookJob
     * under eventId; without one, posts a failed Login OnAuthenticationEvent carrying the
     * server_error text under the same eventId.
     */
    private void handleFacebookResponse(LoginResult loginResult, JSONObject jsonObject, GraphResponse response) {
        if (jsonObject != null) {
            FacebookData data = gson.fromJson(jsonObject.toString(), FacebookData.class);
            data.setAccessToken(loginResult.getAccessToken().getToken());
            jobManager.addJob(new LoginWithFacebookJob(data.getAccessToken(), data, eventId));
        } else {
            OnAuthenticationEvent event = new OnAuthenticationEvent(false, AuthenticationEventTypeEnum.Login, eventId);
            event.throwable = new Exception();
            event.message = getString(R.string.server_error);
            eventBus.post(event);
        }
    }

    @Optional
    @OnClick(R.id.anon)
    void onContinueWithoutLoginClick() {
        LoginUtils.continueAsGuest(getContext(), settings, prefs);
    }

    @OnClick(R.id.email)
    void onEmailClick() {
        RegisterSupervisor.showLoginFragmentFromFragment(this, SELECTION_EMAIL, eventId);
    }

    @OnClick(R.id.register)
    void onRegisterClick() {
        RegisterSupervisor.showRegisterFragmentFromFragment(this, eventId, true);
    }

    @OnClick(R.id.login_with_barmer)
    void onBarmerClick() {
        // Opens the same login fragment as onEmailClick; only the selection code differs.
        RegisterSupervisor.showLoginFragmentFromFragment(this, SELECTION_BARMER, eventId);
    }

    /**
     * All buttons stay disabled while the prompt is open; an error re-enables them, and on success
     * the decrypted text is parsed as a JSON LoginPass.
     */
    @OnClick(R.id.login_with_biometry)
    void onLoginWithBiometryClick() {
        setButtonsEnabled(false);
        biometryManager.authenticateWithFragment(this, new AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                setButtonsEnabled(true);
            }

            @Override
            public void onAuthenticationSucceeded(String decryptedText) {
                // Only a complete login/pass pair returns early; malformed JSON or an empty field
                // falls through to the toast, which re-enables the buttons.
                try {
                    LoginPass loginPass = gson.fromJson(decryptedText, LoginPass.class);
                    //check if not empty, then attempt login
                    if (!Empty.isEmpty(loginPass.login) && !Empty.isEmpty(loginPass.pass)) {
                        // Buttons stay disabled and progress stays shown after this point; a later
                        // non-successful OnAuthenticationEvent turns the buttons back on.
                        RegisterActivity activity = (RegisterActivity) getActivity();
                        if (activity != null) {
                            activity.showProgress(true);
                        }
                        RegisterSupervisor.loginFromFragment(SelectFragment.this, loginPass.login, loginPass.pass, null, eventId);
                        return;
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                setButtonsEnabled(true);
                Toast.makeText(getContext(), R.string.login_with_biometry_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.lucy)
    void onLucyClick() {
        // Does nothing unless the host is a BaseRegisterActivity.
        if (lucy == null) return;
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseRegisterActivity) {
            ((BaseRegisterActivity) activity).openLucy();
        }
    }

    /**
     * Acts only on a success for this eventId; saving the flag in prefs lets onViewCreated set
     * visibility from it before the next refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetProjectDataEvent(OnGetProjectDataEvent event) {
        if (event.isSuccessFor(eventId)) {
            if (event.data != null && login_with_barmer != null) {
                prefs.setBarmerEnabled(event.data.project.isBarmerLoginEnabled());
                login_with_barmer.setVisibility(event.data.project.isBarmerLoginEnabled() ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Every event for which isSuccessFor(eventId) is false re-enables the buttons, including the
     * one handleFacebookResponse posts when there is no JSON.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthenticationEvent(OnAuthenticationEvent event) {
        if (!event.isSuccessFor(eventId)) {
            setButtonsEnabled(true);
        }
    }

    /**
     * In the barmer app the cached pref sets visibility at once, and a GetProjectDataJob under
     * eventId asks for the one setting when isLastLoadedTimePassed allows; its result reaches
     * onGetProjectDataEvent.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (BaseLorleTecApp.isBarmerApp()) {
            if (login_with_barmer != null) {
                login_with_barmer.setVisibility(prefs.isBarmerEnabled() ? View.VISIBLE : View.GONE);
            }
            //refresh data (= are barmer logins enabled?) every 10 minutes
            if (prefs.isLastLoadedTimePassed("LAST_GET_BARMER_DATA_TIME", 600000L)) {
                jobManager.addJob(GetProjectDataJob.builder(eventId)
                        .project("prj::01f61104-4bde-431a-9c59-3a7e592cef22", null).withSettings()
                        .fields("settings.enableBarmerLoginCodes")
                        .build());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after every start, but the flag is consumed, so only the first start after a
        // request tries biometry.
        checkPendingBiometryLogin();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // eventId is replaced only when the key is present; otherwise the value from onCreate
        // stays.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(TAG_EVENT_ID)) {
                eventId = savedInstanceState.getString(TAG_EVENT_ID);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // eventId is the only value saved here, so TAG_MANUAL is not kept.
        outState.putString(TAG_EVENT_ID, eventId);
    }
}
