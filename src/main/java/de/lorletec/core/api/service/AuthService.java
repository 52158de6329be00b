/*
 * Signs users in and out and keeps the resulting credentials, tokens and project choice consistent
 * across the request interceptor, the push client, the auth store and prefs. A full user login
 * runs loadProfileDataOnLogin, storeData and loadProfileDataAfterLogin in that order: the first
 * fills the login profile's references and door QR, the second sets the token, patches the
 * profile, loads project data, bodycheck and import settings and persists everything through
 * prefs.setAuthData, and the third loads bank account and health points. Profile updates compare
 * the current settings with the new profile to drop cached category keys and, on a country project
 * change, log off devices and re-subscribe them. Push subscription always goes platform first,
 * then topics, and a success is recorded under TOPICS_SUBSCRIPTION_TIME.
 */
package de.lorletec.core.api.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;

import de.fitmitlisa.R;
import de.lorletec.BaseLorleTecApp;
import de.lorletec.BuildConfig;
import de.lorletec.api.ApiException;
import de.lorletec.api.AuthorizeRequestInterceptor;
import de.lorletec.api.model.ProjectSettingsLoadResult;
import de.lorletec.api.modelnoproguard.MediaSimple;
import de.lorletec.api.modelnoproguard.SubscribeDeviceToSnsBody;
import de.lorletec.api.modelnoproguard.auth.FacebookData;
import de.lorletec.api.modelnoproguard.auth.UserLoginData;
import de.lorletec.api.modelnoproguard.auth.UserRegistrationData;
import de.lorletec.api.modelnoproguard.import_model.RuntasticSettings;
import de.lorletec.api.modelnoproguard.lucy.LoginLucyBody;
import de.lorletec.api.modelnoproguard.profile.BankAccount;
import de.lorletec.api.modelnoproguard.profile.BodyMeasurement;
import de.lorletec.api.modelnoproguard.profile.Bodycheck;
import de.lorletec.api.modelnoproguard.profile.PrivateInfo;
import de.lorletec.api.modelnoproguard.profile.ProfileSettingsPoi;
import de.lorletec.api.modelnoproguard.project.ProjectDataModel;
import de.lorletec.api.responses.BaseApiResponse;
import de.lorletec.common.core.LanguageGlobal;
import de.lorletec.common.utils.Compare;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.utils.FileUtils;
import de.lorletec.core.Configuration;
import de.lorletec.core.Language;
import de.lorletec.core.api.interfaces.AuthApi;
import de.lorletec.core.api.interfaces.DeviceApi;
import de.lorletec.core.api.interfaces.ProfileApi;
import de.lorletec.core.api.interfaces.ProjectApi;
import de.lorletec.core.api.interfaces.RefreshTokenApi;
import de.lorletec.core.api.interfaces.SnsApi;
import de.lorletec.core.api.interfaces.SportrickApi;
import de.lorletec.core.db.DB;
import de.lorletec.core.db.Settings;
import de.lorletec.core.db.model.Country;
import de.lorletec.core.model.LoginResponse;
import de.lorletec.core.model.PatchModel;
import de.lorletec.core.model.References;
import de.lorletec.core.model.device.Device;
import de.lorletec.core.model.user.BaseIdModel;
import de.lorletec.core.model.user.Profile;
import de.lorletec.core.model.user.RetrieveUsernameResponse;
import de.lorletec.core.model.user.User;
import de.lorletec.core.pusher.PusherClient;
import de.lorletec.core.store.AuthDataStore;
import de.lorletec.core.store.Prefs;
import de.lorletec.utils.ApiUtils;
import de.lorletec.utils.DeviceUuidFactory;
import de.lorletec.utils.MediaUtils;
import de.lorletec.utils.SystemUtils2;
import de.notifications.Notifications;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import timber.log.Timber;

/**
 * Methods read API results directly from the returned responses, so each call waits for its
 * requests and lets their exceptions reach the caller unless a catch block is shown.
 */
public class AuthService {

    /**
     * Collaborators are supplied by the injector and kept as given; the class creates none of them
     * itself.
     */
    @Inject
    public AuthService(Context context, AuthApi authApi,
                       ProjectApi projectApi, RefreshTokenApi refreshTokenApi,
                       ProfileApi profileApi, DeviceApi deviceApi,
                       PusherClient pusherClient, SnsApi snsApi,
                       AuthDataStore authDataStore,
                       AuthorizeRequestInterceptor authInterceptor,
                       Prefs prefs, Language language, DeviceUuidFactory deviceUuidFactory,
                       Settings settings, Configuration configuration, PoiService poiService, SportrickApi sportrickApi,
                       HealthService healthService) {
        this.context = context;
        this.authApi = authApi;
        this.projectApi = projectApi;
        this.refreshTokenApi = refreshTokenApi;
        this.profileApi = profileApi;
        this.deviceApi = deviceApi;
        this.pusherClient = pusherClient;
        this.snsApi = snsApi;
        this.authDataStore = authDataStore;
        this.authInterceptor = authInterceptor;
        this.prefs = prefs;
        this.language = language;
        this.deviceUuidFactory = deviceUuidFactory;
        this.settings = settings;
        this.configuration = configuration;
        this.poiService = poiService;
        this.sportrickApi = sportrickApi;
        this.healthService = healthService;
    }

    private Context context;
    private AuthApi authApi;
    private ProjectApi projectApi;
    private RefreshTokenApi refreshTokenApi;
    private ProfileApi profileApi;
    private DeviceApi deviceApi;
    private PusherClient pusherClient;
    private SnsApi snsApi;
    private AuthDataStore authDataStore;
    private AuthorizeRequestInterceptor authInterceptor;
    private Prefs prefs;
    private Language language;
    private DeviceUuidFactory deviceUuidFactory;
    private Settings settings;
    private Configuration configuration;
    private PoiService poiService;
    private SportrickApi sportrickApi;
    private HealthService healthService;

    /**
     * Same as the two-argument form with no country override.
     */
    public static String getAppProject(Prefs prefs) {
        return getAppProject(prefs, null);
    }

    /**
     * With COUNTRY_PROJECTS off, only SECONDARY_PROJECT decides the id. With it on, a non-empty
     * country argument wins, then the country project stored in prefs, then the main id. Example:
     * COUNTRY_PROJECTS on, country null, prefs holding an empty value gives the main id even in a
     * SECONDARY_PROJECT build.
     */
    public static String getAppProject(Prefs prefs, String country) {
        if(BuildConfig.COUNTRY_PROJECTS) {
            if(Empty.isEmpty(country)) {
                if(prefs != null) {
                    country = prefs.getCountryProject();

                    if(Empty.isEmpty(country)) {
                        return "prj::01f61104-4bde-431a-9c59-3a7e592cef22";
                    }

                    return country;
                }

                // Only when prefs is null does SECONDARY_PROJECT matter inside the country branch.
                return BuildConfig.SECONDARY_PROJECT ? "prj::ccbd046b-68da-43ff-a15f-9b3297ed05d3" : "prj::01f61104-4bde-431a-9c59-3a7e592cef22";
            }

            return country;
        }

        return BuildConfig.SECONDARY_PROJECT ? "prj::ccbd046b-68da-43ff-a15f-9b3297ed05d3" : "prj::01f61104-4bde-431a-9c59-3a7e592cef22";
    }

    /**
     * Every path returns a non-empty id: Selfie builds use the main id, otherwise the local DB
     * entry for the profile country, then optionally the server's first country entry, then the
     * SECONDARY_PROJECT choice.
     */
    private String getCountryProject(Profile profile, boolean withRequest) {
        if(BaseLorleTecApp.isSelfie()) {
            return "prj::01f61104-4bde-431a-9c59-3a7e592cef22";
        }
        String project;

        if(profile != null && !Empty.isEmpty(profile.country)) {
            if(!Empty.isEmpty(project = DB.getCountryProject(profile.country))) {
                return project;
            }

            if(withRequest) {
                // Network lookup made only when withRequest is true; storeData passes true, while
                // updateProfile and updateCountry pass false and rely on the local DB alone.
                ArrayList<Country> countries = profileApi.getCountries(profile.country, "tnt::02d06611-f388-4c08-8d89-53727a3c9e3d").response;

                if(!Empty.isEmptyCollection(countries)) {
                    if(!Empty.isEmpty(countries.get(0).country_project)) {
                        return countries.get(0).country_project;
                    }
                }

            }
        }

        return BuildConfig.SECONDARY_PROJECT ? "prj::ccbd046b-68da-43ff-a15f-9b3297ed05d3" : "prj::01f61104-4bde-431a-9c59-3a7e592cef22";
    }

    /**
     * @return message of the password change response
     */
    public String changePassword(String newPassword) {
        // Identifies the user by the stored username and current password, and always sends the
        // main project id whatever SECONDARY_PROJECT says.
        AuthApi.ChangePasswordRequest request = new AuthApi
                .ChangePasswordRequest(authDataStore.getUsername(),
                "prj::01f61104-4bde-431a-9c59-3a7e592cef22", authDataStore.getPassword(), newPassword);
        BaseApiResponse response = authApi.changePassword(request);

        // update password in settings
        UserLoginData userLoginData = new UserLoginData(authDataStore.getUsername(), newPassword, authDataStore
                .getFacebookAccessToken());
        // Reached only after changePassword returns, so if the request throws, the old password
        // stays stored and loginSilenty keeps using it; the Facebook token is carried over
        // unchanged.
        authDataStore.store(userLoginData);
        return response.message;
    }

    public AuthDataStore getAuthDataStore() {
        return authDataStore;
    }

    public ProjectApi getProjectApi() {
        return projectApi;
    }

    /**
     * Reads the response field, not data as most other calls here do.
     */
    public ProjectDataModel getProjectDataSimple(String projectId) {
        return authApi.getProjectDataSimple(projectId).response;
    }

    public SportrickApi getSportrickApi() {
        return sportrickApi;
    }

    /**
     * @return message
     */
    public String linkAccounts(String facebookToken, String username, String password) {
        // The request is sent as JSON built by ApiUtils.toJson rather than as an object.
        AuthApi.LinkAccountsRequest request = new AuthApi
                .LinkAccountsRequest(facebookToken, "prj::01f61104-4bde-431a-9c59-3a7e592cef22", username, password);

        BaseApiResponse<LoginResponse> response = authApi.linkFacebookAccount(ApiUtils.toJson(request, false));
        LoginResponse loginResponse = response.data;
        // Stored as a full login with all three credentials, so later silent logins resend the
        // username, password and token together. The returned text is a fixed localized string,
        // not the server message.
        storeData(loginResponse, new UserLoginData(username, password, facebookToken), true);
        return context.getString(R.string.linked_authenticated_successfully);
    }

    /**
     * The weight request passes paging arguments 1 and 1 and keeps the first entry. The bodycheck
     * comes from healthService when healthServiceRead is set, otherwise from force, and is null
     * when the project disables bodychecks.
     */
    public void loadBodycheck(String profileId, boolean healthServiceRead, boolean loadLatest, Bodycheck force) {
        BodyMeasurement latestWeight = null;
        if(loadLatest) {
            // load latest weight measurement
            BaseApiResponse<List<BodyMeasurement>> measurements = profileApi
                    .getBodyMeasurement(profileId, "weight", 1, 1);
            if (!Empty.isEmptyCollection(measurements.data)) {
                latestWeight = measurements.data.get(0);
            }
        }

        Bodycheck bodycheckResult = null;
        if(settings.getProjectSettings().enableBodycheck) {
            if(healthServiceRead) {
                bodycheckResult = healthService.getBodycheckLastItem();
            } else {
                bodycheckResult = force;
            }
        }
        // Called in every case, so with loadLatest false and bodychecks disabled it stores null
        // for both values.
        settings.getUserSettings().setBodycheck(bodycheckResult, latestWeight);
    }

    /**
     * Returns true only when the stored QR state changed: a new image written, or a stale USER_QR
     * key removed. A URL equal to the stored one is not downloaded again unless force is set.
     */
    public boolean loadDoorQr(Profile profile, boolean force) {
        // load user qr
        String userQr = null;
        MediaSimple qr;
        if(profile != null && (qr = profile.private_qr_code) != null && !Empty.isEmpty(qr.cloudinary_id)) {
            userQr = MediaUtils.getCloudinaryUrl(qr.cloudinary_name, qr.cloudinary_id);

            if(!Empty.isEmpty(userQr)) {
                if(force || !Compare.isEqual(userQr, prefs.getString("USER_QR"))) {
                    BaseApiResponse<ResponseBody> rawFile = profileApi.downloadRawFile(userQr);

                    // A failed or empty download leaves the USER_QR key as it was and returns
                    // false.
                    if(rawFile != null && rawFile.data != null) {
                        File f = FileUtils.getFile(context, "user_qr.jpg");
                        if(SystemUtils2.writeResponseBodyToFile(rawFile.data, f)) {
                            // The URL is stored only after the file write succeeds, so a later
                            // call retries a failed write.
                            prefs.putString("USER_QR", userQr);
                            return true;
                        }
                    }
                }
            }
        }

        // No QR URL: a normal call removes an existing key and reports the change, while a forced
        // call removes it and still returns false. Example: force true, profile without a QR code,
        // key present gives removal and false.
        if(Empty.isEmpty(userQr)) {
            if(!force && prefs.contains("USER_QR")) {
                prefs.remove("USER_QR");
                return true;
            }
            if(force) {
                prefs.remove("USER_QR");
            }
        }
        return false;
    }

    /**
     * Yields null when import is disabled or the request throws, so a login never fails because of
     * import settings.
     */
    public RuntasticSettings loadImportSettings() {
        if(!BuildConfig.IMPORT_ENABLED) {
            return null;
        }

        try {
            return projectApi.runtasticGetSettings().data;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * An empty id does nothing; otherwise private info is requested with bank_accounts expanded
     * and passed to updatePrivateData.
     */
    public void loadPrivateData(String id) {
        if(Empty.isEmpty(id)) {
            return;
        }

        BaseApiResponse<PrivateInfo> infoR = profileApi.getPrivateInfo(id, "bank_accounts");
        updatePrivateData(infoR.data);
    }

    /**
     * Returns false only for null input; any other outcome either returns true or throws from the
     * API call.
     */
    public boolean login(UserLoginData userLoginData, boolean fullLogin) {
        if(userLoginData == null) {
            return false;
        }

        BaseApiResponse<LoginResponse> response;
        boolean isUserLogin;
        // Admin apps use the admin endpoint with the tenant id and no start code or project, and
        // are not treated as user logins, so profile loading and push subscription are skipped.
        if(BaseLorleTecApp.isAdminApp()) {
            response = authApi.loginAdmin(LanguageGlobal.getLanguageCode(), new AuthApi
                    .LoginRequest(userLoginData.username, userLoginData.password, null, null, "tnt::02d06611-f388-4c08-8d89-53727a3c9e3d"));
            isUserLogin = false;
        }
        else {
            // User logins pick the project from SECONDARY_PROJECT alone, not from getAppProject.
            String project = BuildConfig.SECONDARY_PROJECT ? "prj::ccbd046b-68da-43ff-a15f-9b3297ed05d3" : "prj::01f61104-4bde-431a-9c59-3a7e592cef22";
            // loginType 2 takes precedence over a Facebook token; the password login is used only
            // when neither applies.
            if(userLoginData.loginType == 2) {
                response = authApi.loginLucy(LanguageGlobal.getLanguageCode(), new LoginLucyBody(userLoginData.username,
                        userLoginData.password, userLoginData.is_confirm), project);
            }
            else if(!Empty.isEmpty(userLoginData.facebookAccessToken)) {
                response = authApi.loginWithFacebook(LanguageGlobal.getLanguageCode(), new AuthApi
                        .FacebookRequest(userLoginData.facebookAccessToken, project), project);
            }
            else {
                response = authApi.login(LanguageGlobal.getLanguageCode(), new AuthApi
                        .LoginRequest(userLoginData.username,
                                userLoginData.password, userLoginData.start_code, project), project);
            }
            isUserLogin = true;
        }

        // loadProfileDataOnLogin fills the profile references before storeData persists the
        // profile, and loadProfileDataAfterLogin runs after storeData has set the token in the
        // interceptor.
        if(isUserLogin && fullLogin) {
            // do some profile data first
            loadProfileDataOnLogin(response.data);
            storeData(response.data, userLoginData, true);
            loadProfileDataAfterLogin(response.data);
        }
        else {
            // Admin logins and partial logins pass fullLogin through, so an admin full login still
            // loads project data but skips the profile steps.
            storeData(response.data, userLoginData, fullLogin);
        }

        // Also runs for silent logins, so a device not yet registered is set up for push on any
        // user login.
        if(isUserLogin && response.data != null) {
            ensureSubscribeToPNs(response.data.getProfileId());
        }

        return true;
    }

    /**
     * Partial login with the stored credentials: only the auth data is refreshed, project data and
     * import settings are not reloaded.
     */
    public boolean loginSilenty() {
        return login(new UserLoginData(authDataStore.getUsername(), authDataStore.getPassword(),
                authDataStore.getFacebookAccessToken()), false);
    }

    /**
     * Follows the same three-step order as a full login but does no push subscription, and stores
     * only the token as credentials. A null response passes through each step unchanged because
     * each returns early on null.
     */
    public LoginResponse loginWithFacebook(String facebookAccessToken) {
        String project = BuildConfig.SECONDARY_PROJECT ? "prj::ccbd046b-68da-43ff-a15f-9b3297ed05d3" : "prj::01f61104-4bde-431a-9c59-3a7e592cef22";
        AuthApi.FacebookRequest request = new AuthApi
                .FacebookRequest(facebookAccessToken,
                project);
        BaseApiResponse<LoginResponse> loginResponse = authApi.loginWithFacebook(LanguageGlobal.getLanguageCode(), request, project);
        // do some profile data first
        loadProfileDataOnLogin(loginResponse.data);
        storeData(loginResponse.data, new UserLoginData(facebookAccessToken), true);
        loadProfileDataAfterLogin(loginResponse.data);
        return loginResponse.data;
    }

    /**
     * Clears stored credentials, language state and the interceptor's auth.
     */
    public void logout() {
        authDataStore.clearAuthData();
        language.reset();
        authInterceptor.clear();
    }

    /**
     * Both tokens are written to prefs before the interceptor and push client switch to the new
     * token; stored username and password are left as they are.
     */
    public void refreshToken() {
        LoginResponse loginResponse = refreshTokenApi.refreshToken().data;
        prefs.edit()
                .putString("AUTH_TOKEN", loginResponse.authentication)
                .putString("AUTH_REFRESH_TOKEN", loginResponse.refreshToken)
                .apply();
        authInterceptor.setToken(loginResponse.authentication);
        pusherClient.updateAuthToken(loginResponse.authentication);
    }

    /**
     * Unlike login, the project comes from getAppProject, so a stored country project is used.
     */
    public LoginResponse register(UserRegistrationData userRegistrationData) {
        String project = getAppProject(prefs);
        BaseApiResponse<LoginResponse> response = authApi.register(LanguageGlobal.getLanguageCode(), new AuthApi
                .RegisterRequest(userRegistrationData.username,
                        userRegistrationData.password, userRegistrationData.getEmail(), project), project);
        // Credentials are stored only for a confirmed user; an unconfirmed registration is
        // returned without changing stored auth.
        if(response.data != null && response.data.getSafeUser().isConfirmed()) {
            storeData(response.data, userRegistrationData, true);
        }

        return response.data;
    }

    /**
     * Stores only the access token as credentials and skips the profile loading steps that
     * loginWithFacebook runs.
     */
    public void registerWithFacebook(String accessToken, FacebookData userRegistrationData) {
        String project = BuildConfig.SECONDARY_PROJECT ? "prj::ccbd046b-68da-43ff-a15f-9b3297ed05d3" : "prj::01f61104-4bde-431a-9c59-3a7e592cef22";
        AuthApi.FacebookRegisterRequest request = new AuthApi
                .FacebookRegisterRequest(
                accessToken, project, userRegistrationData.getEmail());
        BaseApiResponse<LoginResponse> response = authApi.registerWithFacebook(LanguageGlobal.getLanguageCode(), ApiUtils.toJson(request, false), project);
        storeData(response.data, new UserLoginData(accessToken), true);
    }

    public String resetPassword(String nameOrEmail) {
        String project = getAppProject(prefs);
        BaseApiResponse response = authApi.resetPassword(LanguageGlobal.getLanguageCode(), new AuthApi
                .ForgottenPasswordRequest(nameOrEmail, project), project);
        // Stored auth is cleared after the request returns, whatever the server replied.
        authDataStore.clearAuthData();
        // Falls back to a local string when there is no response or message.
        return response != null && response.message != null ? response.message : context.getString(R.string.password_reset);
    }

    public String retrieveUsername(String email) {
        AuthApi.RetrieveUsernameRequest request = new AuthApi
                .RetrieveUsernameRequest(email, "prj::01f61104-4bde-431a-9c59-3a7e592cef22", null);
        RetrieveUsernameResponse response =
                authApi.retrieveUsername(LanguageGlobal.getLanguageCode(), request).data;
        authDataStore.clearAuthData();

        // Returns a fixed localized string when the server found a username, never the username
        // itself; null otherwise. Stored auth is cleared in both cases.
        if (response != null && response.username != null) {
            return context.getString(R.string.username_forgotten);
        } else {
            return null;
        }
    }

    /**
     * Subscribes the device to the first GCM platform of the project.
     * @return if the subscription was made
     */
    public boolean subscribeToPlatform(String deviceId) {
        try {
            // Only the first GCM platform entry of the main project is used.
            List<BaseIdModel> baseIdModelList = snsApi.get(SnsApi.PlatformType.GCM, "prj::01f61104-4bde-431a-9c59-3a7e592cef22").data;

            if(Empty.isEmptyCollection(baseIdModelList)) {
                return false;
            }

            // The device token is fetched only after a platform is known to exist; any exception
            // here or in the subscription is logged and reported as false.
            String token = FirebaseInstanceId.getInstance().getToken("YOUR_FCM_SENDER_ID", "FCM");
            snsApi.subscribeToPlatform(baseIdModelList.get(0)._id, deviceId,
                    new SnsApi.PostPlatformSubscriptionBody(token));
            return true;
        } catch (Exception e) {
            Timber.e(e);
            return false;
        }
    }

    /**
     * Builds a temporary profile holding only the country so getCountryProject can resolve it from
     * the local DB without a request.
     */
    public void updateCountry(String country) {
        Profile profile = new Profile();
        profile.country = country;

        String countryProject = getCountryProject(profile, false);

        if(countryProject == null) {
            return;
        }

        prefs.edit()
                .putString("COUNTRY_PROJECT", countryProject)
                .apply();

        authInterceptor.setCountryProject(countryProject);
    }

    /**
     * Picks one bank account: none or null info clears it, a single one is taken, otherwise the
     * first with isDefault, else the first. Example: [A, B default] gives B; [A, B] with no
     * default gives A.
     */
    public void updatePrivateData(PrivateInfo info) {
        if(info != null) {

            if (Empty.isEmptyCollection(info.bankAccounts)) {
                authDataStore.clearBankAccount();
            } else {
                if (info.bankAccounts.size() == 1) {
                    authDataStore.setBankAccount(info.bankAccounts.get(0));
                } else {
                    for (BankAccount bankAccount : info.bankAccounts) {
                        if (bankAccount.isDefault) {
                            authDataStore.setBankAccount(bankAccount);
                            return;
                        }
                    }
                    authDataStore.setBankAccount(info.bankAccounts.get(0));
                }
            }
        }
        else {
            authDataStore.clearBankAccount();
        }
    }

    public void updateProfile(Profile profile, boolean withProjectSettings, boolean ignoreNews) {
        // if the country changed, devices are logged off and push notifications re-subscribed
        boolean countryProjectRequest = BuildConfig.COUNTRY_PROJECTS;
        // The comparisons here read settings before settings.updateProfile is called below.
        boolean resetCountry = countryProjectRequest && !Compare.isEqual(settings.getUserSettings().country, profile.country);

        String countryProject = null;

        // Created lazily by whichever change needs it and applied once at the end, so all removals
        // and writes land together.
        SharedPreferences.Editor e = null;

        // Cached category lists depend on the language, so they are dropped when it changes.
        if(!Compare.isEqual(settings.getUserSettings().language, profile.language)) {
            // invalidate if language changed
            e = prefs.edit()
                    .remove("CATEGORIES_NEWS")
                    .remove("CATEGORIES_EVENTS")
                    .remove("CATEGORIES_POI")
                    .remove("CUSTOM_TAGS");
        }

        // Course categories depend on the studio and are dropped when the studio id changes.
        if(!Compare.isEqual(settings.getStudioSettings().studioId, profile.getSafeSettings().getStudioId())) {
            // studio changed
            if (e == null) {
                e = prefs.edit();
            }
            e.remove("CATEGORIES_COURSES");
        }

        if(resetCountry) {
            // Resolved from the local DB only; devices are logged off only when the new id differs
            // from the interceptor's current one.
            countryProject = getCountryProject(profile, false);

            if(!Compare.isEqual(authInterceptor.countryProject, countryProject)) {
                // logout all devices and update the one currently being used
                List<Device> devices = Device.logoffAllDevices(deviceApi, snsApi, deviceUuidFactory, profile.getId());

                if(e == null) {
                    e = prefs.edit();
                }
                // The subscription time is cleared first and set to 1 only if the first device
                // subscribes successfully.
                e.remove("TOPICS_SUBSCRIPTION_TIME");
                // and do the topic subscription for the first device
                if(!Empty.isEmptyCollection(devices) && subscribeToPNs(devices.get(0)._id)) {
                    e.putLong("TOPICS_SUBSCRIPTION_TIME", 1L);
                }
            }
        }

        settings.updateProfile(profile, withProjectSettings, ignoreNews);
        language.update(prefs, profile.language, profile.country);

        // COUNTRY_PROJECT and the interceptor are updated whenever the country changed, even if
        // the resolved project id stayed the same.
        if(resetCountry) {
            if (e == null) {
                e = prefs.edit();
            }

            e.putString("COUNTRY_PROJECT", countryProject);
            authInterceptor.setCountryProject(countryProject);
        }

        if(BaseLorleTecApp.isFitness()) {
            if (e == null) {
                e = prefs.edit();
            }
            // store language and country in separate keys
            e.putString("LS_LANGUAGE", profile.language)
                    .putString("LS_COUNTRY", profile.country);
        }

        // Stays null when nothing needed invalidating or storing, so prefs are untouched.
        if(e != null) {
            e.apply();
        }
    }

    /**
     * Does nothing once the device is registered. API_DEVICE_ID is stored whenever a device id is
     * obtained, while the subscription time is stored only when subscribing succeeds.
     */
    private void ensureSubscribeToPNs(String profileId) {
        // if not registered: do topic subscription
        if (!prefs.isGCMDeviceRegistered()) {
            Device d = Device.getOrCreateDevice(deviceApi, deviceUuidFactory, profileId);
            if (d != null && !Empty.isEmpty(d._id)) {
                // ensure the notification configuration
                Notifications.ensureConfigured(context);

                SharedPreferences.Editor e = prefs.edit();

                e.putString("API_DEVICE_ID", d._id);
                if(subscribeToPNs(d._id)) {
                    e.putLong("TOPICS_SUBSCRIPTION_TIME", 1L);
                }

                e.apply();
            }
        }
    }

    /**
     * Forces a door QR reload, then fetches the profile with membership and member group fields,
     * plus favorite POIs in favorites apps, and copies those references into the login profile so
     * storeData persists them.
     */
    private void loadProfileDataOnLogin(LoginResponse loginResponse) {
        if(loginResponse == null) {
            return;
        }

        Profile in = loginResponse.getProfile();

        loadDoorQr(in, true);

        // load membership plan and membership groups
        String profile_fields;
        String expand;
        boolean favorites = BaseLorleTecApp.isFavoritesApp() || BaseLorleTecApp.isFavoritesAppVariant();

        profile_fields = "member_groups.title,member_groups.is_active," +
                "member_groups.facilities.title,member_groups.facilities.is_active,member_groups.facilities.facility_type," +
                "membership.start_date,membership.membership_case,membership.membership_plan.title," +
                "membership.membership_plan.desc,membership.membership_plan.desc_crop," +
                "membership.membership_plan.cases.validity_type,membership.membership_plan.cases.validity_period";
        expand = "member_groups,member_groups.facilities,membership,membership.membership_plan";


        if(favorites) {
            profile_fields += ",favorites.pois.id";
            expand += ",favorites.pois";
        }

        Profile reloadedProfile = profileApi.getProfileAuth(loginResponse.getProfileId(), loginResponse.token, profile_fields, expand, null,
                Boolean.TRUE).response;


        // Only membership, membership plan, member groups and optionally favorite POIs are
        // replaced; other references on the login profile are kept.
        if(reloadedProfile != null && reloadedProfile.references != null) {
            // accept all the references
            References r = in.getReferences();
            if(r == null) {
                r = new References();
                in.setReferences(r);
            }

            r.membership = reloadedProfile.references.membership;
            r.membership_membership_plan = reloadedProfile.references.membership_membership_plan;
            r.member_groups = reloadedProfile.references.member_groups;

            if(favorites) {
                r.favoritesPois = reloadedProfile.getFavoritePois();
            }
        }
    }

    /**
     * Loads bank account data and, where enabled, health points once storeData has finished.
     */
    private void loadProfileDataAfterLogin(LoginResponse loginResponse) {
        if(loginResponse == null) {
            return;
        }

        loadPrivateData(loginResponse.getProfileId());

        loadHealthPoints();
    }

    /**
     * The settings parameter is the load result being filled and hides the Settings field, which
     * is reached as this.settings. Project data and its id go in first, then poiService adds the
     * rest.
     */
    private void loadProjectData(String project, User user, ProjectSettingsLoadResult settings, String studio) {
        ProjectDataModel data = projectApi.getProjectData(project, PoiService.getProjectFields(), language.getLanguageCode()).data;
        settings.project = data;
        settings.hCWGProject = project;

        poiService.loadProjectSettings("", studio, project, projectApi, authDataStore, this.settings, sportrickApi,
                prefs, settings);

        // check whether courses exist for the studio
        this.settings.getUserSettings().coursesExist = healthService.coursesExist(studio);
    }

    /**
     * Runs only in SECONDARY_PROJECT builds whose project settings enable body scans.
     */
    private void loadHealthPoints() {
        if(BuildConfig.SECONDARY_PROJECT) {
            if(settings.getProjectSettings().enableBodyScanIQ) {
                settings.getStudioSettings().setHealthPoints(healthService.getBodycheckHealthPoints());
            }
        }
    }

    /**
     If exactly one default POI is set (in Configuration) and it differs from the profile's POI, it is set in the profile via API.
     */
    private void patchProfileOnLogin(Profile profile, String token) {
        if(profile == null) {
            return;
        }

        if(BuildConfig.SECONDARY_PROJECT) {
            ArrayList<PatchModel> model = new ArrayList<>();
            String poiDefaultId;

            boolean poi_changed = false;
            // Requires exactly one non-empty default POI id; zero or several leave the profile as
            // it is.
            if(!Empty.isEmptyCollection(configuration.defaultPoiIds) && configuration.defaultPoiIds.size() == 1 && !Empty.isEmpty(poiDefaultId = configuration.defaultPoiIds.iterator().next())) {
                if(!Compare.isEqual(profile.poi, poiDefaultId)) {
                    ApiUtils.addPatch(model, new ProfileSettingsPoi(poiDefaultId), true);
                    poi_changed = true;
                }
            }

            if(!Empty.isEmptyCollection(model)) {
                BaseApiResponse<Profile> response = profileApi.update(profile.getId(), ApiUtils
                        .toJson(model, false), token);

                if(response != null && response.data != null) {
                    // update profile - only if we set a default poi
                    if(poi_changed) {
                        // Copies the server's studio, poi and share flag back into the profile so
                        // storeData stores the patched values.
                        profile.getSafeSettings().studio = response.data.getSafeSettings().studio;
                        profile.poi = response.data.poi;
                        profile.share_data_to_gym = response.data.share_data_to_gym;
                    }
                }
            }
        }
    }

    /**
     * Returns early on a null response. The interceptor, auth store and push client get the new
     * token before any of the full-login steps run.
     */
    private void storeData(LoginResponse loginResponse, UserLoginData userLoginData, boolean fullLogin) {
        if(loginResponse == null) {
            return;
        }

        Profile profile = loginResponse.getProfile();
        // With withRequest true this may query the server for the country's project.
        String countryProject = getCountryProject(profile, true);
        authInterceptor.setAuth(loginResponse.token, countryProject);

        authDataStore.store(userLoginData);

        pusherClient.updateAuthToken(loginResponse.token);

        // A partial login, as loginSilenty makes, passes null for the project data and import
        // settings, so only the auth data is written.
        if(!fullLogin) {
            prefs.setAuthData(loginResponse, profile, loginResponse.token, countryProject, (ProjectDataModel) null, language, (RuntasticSettings) null);
            return;
        }

        User user = loginResponse.getUser();

        // Patched before storeUser so the stored profile holds the default POI.
        patchProfileOnLogin(profile, loginResponse.getToken());

        // profile store
        settings.storeUser(user, loginResponse.getProfileId(), profile);

        // This local settings hides the Settings field; the field is used as this.settings from
        // here on.
        ProjectSettingsLoadResult settings = new ProjectSettingsLoadResult();

        // Selfie builds skip project data and bodycheck, so the project passed to setAuthData
        // stays null.
        if (!BaseLorleTecApp.isSelfie()) {
            // With COUNTRY_PROJECTS on, the non-empty countryProject is used as is; otherwise
            // getAppProject ignores it and uses SECONDARY_PROJECT.
            loadProjectData(getAppProject(prefs, countryProject), user, settings, profile.poi);

            loadBodycheck(profile.getId(), true, true, null);
        }

        RuntasticSettings importSettings = loadImportSettings();

        // User and studio settings are saved before prefs.setAuthData records the login.
        this.settings.getUserSettings().save();
        this.settings.getStudioSettings().save();

        prefs.setAuthData(loginResponse, profile, loginResponse.token, countryProject, settings.project, language, importSettings);
    }

    /**
     * An empty id returns false. The result reflects only the platform subscription; a failed
     * topic subscription still returns true.
     */
    private boolean subscribeToPNs(String deviceId) {
        if(Empty.isEmpty(deviceId)) {
            return false;
        }
        if(subscribeToPlatform(deviceId)) {
            // topic subscription...
            subscribeToTopics(deviceId);
            return true;
        }
        return false;
    }

    /**
     * Only ApiException is caught and logged; other exceptions reach the caller.
     */
    private void subscribeToTopics(String deviceId) {
        try {
            snsApi.subscribeDeviceToSns(new SubscribeDeviceToSnsBody(), deviceId);
        } catch (ApiException e) {
            Timber.e(e);
        }
    }
}
