package de.lorletec.core.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import de.lorletec.api.modelnoproguard.import_model.RuntasticSettings;
import de.lorletec.api.modelnoproguard.project.ProjectDataModel;
import de.lorletec.common.biometry.CipherData;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.Language;
import de.lorletec.core.api.service.AuthService;
import de.lorletec.core.model.LoginResponse;
import de.lorletec.core.model.user.Profile;
import de.lorletec.ui.profile.model.EditProfileListTypes;

/**
 * The app's key-value settings: the signed-in state, tokens, ids and flags, under the keys the
 * app reads and writes directly as well.
 */
public class Prefs {

    private final SharedPreferences preferences;

    public Prefs(Context context) {
        preferences = getSharedPreferences(context);
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        // Every instance, and any caller of this static method, shares the same file.
        return context.getSharedPreferences("new_prefs", Context.MODE_PRIVATE);
    }

    public SharedPreferences.Editor edit() {
        return preferences.edit();
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        edit().putString(key, value).apply();
    }

    public boolean getBool(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        edit().remove(key).apply();
    }

    /**
     * @return the app version the prefs were last migrated to; -1 for a fresh install (neither a
     * version nor a user id stored), 0 for an install from before the version stamp
     */
    public long migratedVersion() {
        // A stored version wins. Without one, a stored user id marks an install from before the
        // stamp.
        if (preferences.contains("VERSION")) {
            return preferences.getLong("VERSION", 0L);
        }
        return preferences.contains("USER_ID") ? 0L : -1L;
    }

    public String getAuthToken() {
        return preferences.getString("AUTH_TOKEN", null);
    }

    public boolean isAuthenticated() {
        // Only the token counts, so a guest (LOGGEDIN but no token) is not authenticated.
        return !Empty.isEmpty(getAuthToken());
    }

    /**
     * @return true when signed in or entered as a guest
     */
    public boolean isLoggedIn() {
        // setAuthData sets this too, and logout clears it.
        return getBool("LOGGEDIN");
    }

    public void setIsLoggedin() {
        putBoolean("LOGGEDIN", true);
    }

    public void setIntroShown() {
        putBoolean("INTRO_SHOWN", true);
    }

    /**
     * @return the credentials kept encrypted for a biometric sign-in, or null when none are kept
     */
    public CipherData getBiometricData() {
        String enc = preferences.getString("BIOMETRIC_DATA", null);
        String iv = preferences.getString("BIOMETRIC_IV", null);
        // Both parts are needed; with either missing, none count as kept.
        if (Empty.isEmpty(enc) || Empty.isEmpty(iv)) {
            return null;
        }
        // NO_WRAP matches the encoding used in saveBiometricData.
        return new CipherData(Base64.decode(enc, Base64.NO_WRAP), Base64.decode(iv, Base64.NO_WRAP));
    }

    /**
     * Keeps the encrypted credentials for a biometric sign-in; null forgets them.
     */
    public void saveBiometricData(CipherData data) {
        if (data == null) {
            // Both are removed in one edit, so no half pair is left behind.
            edit().remove("BIOMETRIC_DATA").remove("BIOMETRIC_IV").apply();
            return;
        }
        edit().putString("BIOMETRIC_DATA", Base64.encodeToString(data.enc, Base64.NO_WRAP))
                .putString("BIOMETRIC_IV", Base64.encodeToString(data.iv, Base64.NO_WRAP))
                .apply();
    }

    /**
     * @return whether the project last said that sign-ins with a login code are open
     */
    public boolean isBarmerEnabled() {
        return getBool("BARMER_LOGIN_ENABLED");
    }

    public void setBarmerEnabled(boolean enabled) {
        putBoolean("BARMER_LOGIN_ENABLED", enabled);
    }

    /**
     * @return true when the time under the key lies more than the interval back (or was never
     * stamped); the key is then stamped with now, so the caller loads again only after the
     * interval
     */
    public boolean isLastLoadedTimePassed(String key, long intervalMillis) {
        long now = System.currentTimeMillis();
        // A key never stamped reads 0, so the first call passes. For example, with an interval of
        // 60000 stamped 30 s ago, 30000 <= 60000 gives false and keeps the stamp. A clock set back
        // gives a negative difference, which is also false.
        if (now - preferences.getLong(key, 0L) <= intervalMillis) {
            return false;
        }
        // The stamp is set at the check, not after a finished load, so a failed load also waits
        // the full interval.
        edit().putLong(key, now).apply();
        return true;
    }

    /**
     * @return the signed-in user's name
     */
    public String getUserName() {
        return preferences.getString("USER_NAME", null);
    }

    public String getProfileId() {
        return preferences.getString("PROFILE_ID", null);
    }

    public String getCountryProject() {
        return preferences.getString("COUNTRY_PROJECT", null);
    }

    /**
     * @return true when this device is registered with the backend (for push notifications)
     */
    public boolean isGCMDeviceRegistered() {
        // Registered means a non-empty device id from the backend.
        return !Empty.isEmpty(preferences.getString("API_DEVICE_ID", null));
    }

    public void setApiDeviceId(String id) {
        putString("API_DEVICE_ID", id);
    }

    public boolean isBeaconsScanEnabled() {
        // On when it has never been set.
        return preferences.getBoolean("BEACONS_SCAN_ENABLED", true);
    }

    /**
     * Keeps a sign-in: the tokens and ids, the country project, what the project allows the user
     * to choose, the profile's language and the import switches.
     */
    public void setAuthData(LoginResponse response, Profile profile, String token, String countryProject,
                            ProjectDataModel project, Language language, RuntasticSettings importSettings) {
        // A null profile writes a null USER_NAME, which removes the name stored before.
        SharedPreferences.Editor e = edit()
                .putString("AUTH_TOKEN", token)
                .putString("AUTH_REFRESH_TOKEN", response.refreshToken)
                .putString("USER_ID", response.getSafeUser().id)
                .putString("PROFILE_ID", response.getProfileId())
                .putString("USER_NAME", profile == null ? null : profile.getUsername())
                .putBoolean("LOGGEDIN", true);
        // An empty country project keeps the one stored before.
        if (!Empty.isEmpty(countryProject)) {
            e.putString("COUNTRY_PROJECT", countryProject);
        }
        // Without project settings, both allow flags keep their earlier values.
        if (project != null && project.settings != null) {
            e.putBoolean("IS_LANGUAGE_ALLOWED", project.settings.enableLanguageSettings)
                    .putBoolean("IS_COUNTRY_ALLOWED", project.settings.enableCountrySettings);
        }
        if (importSettings != null) {
            putImportSettings(e, importSettings);
        }
        // One apply for all keys, so they change together.
        e.apply();
        // The stored language changes only when both the profile and the language are given.
        if (profile != null && language != null) {
            language.update(this, profile.language, profile.country);
        }
    }

    /**
     * Puts the import switches under the names the import settings read.
     */
    public static SharedPreferences.Editor putImportSettings(SharedPreferences.Editor e, RuntasticSettings s) {
        // The keys are the enum constant names, so renaming a constant loses its stored switch.
        return e.putBoolean(EditProfileListTypes.settings_runtastics_duration.name(), s.duration)
                .putBoolean(EditProfileListTypes.settings_runtastics_distance.name(), s.distance)
                .putBoolean(EditProfileListTypes.settings_runtastics_pace.name(), s.pace)
                .putBoolean(EditProfileListTypes.settings_runtastics_calories.name(), s.calories);
    }

    /**
     * Signs out: clears the credentials through the auth service and the signed-in state here.
     */
    public void logout(AuthService authService) {
        if (authService != null) {
            // The service is called first; a null service is skipped and only the keys below are
            // cleared.
            authService.logout();
        }
        // USER_NAME, COUNTRY_PROJECT, the biometric data and VERSION stay. With USER_ID gone,
        // migratedVersion() gives -1 unless a VERSION is stored.
        edit().remove("AUTH_TOKEN")
                .remove("AUTH_REFRESH_TOKEN")
                .remove("LOGGEDIN")
                .remove("PROFILE_ID")
                .remove("USER_ID")
                .apply();
    }
}
