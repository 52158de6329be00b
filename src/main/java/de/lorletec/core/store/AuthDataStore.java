package de.lorletec.core.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import de.lorletec.api.modelnoproguard.auth.UserLoginData;
import de.lorletec.api.modelnoproguard.profile.BankAccount;

/**
 * The credentials of the signed-in user (kept for the silent re-login when the token can't be
 * refreshed) and the user's default bank account.
 */
public class AuthDataStore {

    private final SharedPreferences preferences;
    private final Gson gson;

    public AuthDataStore(Context context, Gson gson) {
        // A separate file from Prefs ("new_prefs"), so clearing one leaves the other alone.
        this.preferences = context.getSharedPreferences("auth_data", Context.MODE_PRIVATE);
        this.gson = gson;
    }

    public String getUsername() {
        return preferences.getString("USERNAME", null);
    }

    public String getPassword() {
        return preferences.getString("PASSWORD", null);
    }

    public String getFacebookAccessToken() {
        return preferences.getString("FACEBOOK_ACCESS_TOKEN", null);
    }

    /**
     * Keeps the credentials of a successful login; a Facebook login keeps only its token.
     */
    public void store(UserLoginData data) {
        // All three keys are written on every login. putString with null removes a key, so a
        // Facebook login drops an earlier username and password.
        preferences.edit()
                .putString("USERNAME", data.username)
                .putString("PASSWORD", data.password)
                .putString("FACEBOOK_ACCESS_TOKEN", data.facebookAccessToken)
                .apply();
    }

    public void clearAuthData() {
        // The bank account stays; clearBankAccount removes it.
        preferences.edit()
                .remove("USERNAME")
                .remove("PASSWORD")
                .remove("FACEBOOK_ACCESS_TOKEN")
                .apply();
    }

    public void setBankAccount(BankAccount bankAccount) {
        // A null account is stored as the JSON text "null".
        preferences.edit().putString("BANK_ACCOUNT", gson.toJson(bankAccount)).apply();
    }

    public void clearBankAccount() {
        preferences.edit().remove("BANK_ACCOUNT").apply();
    }
}
