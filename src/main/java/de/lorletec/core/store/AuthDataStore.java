/*
 * Keeps the signed-in user's login data and default bank account in the private "auth_data"
 * SharedPreferences. The username and Facebook token are stored as plain strings, while the
 * password passes through encrypt on the way in and decrypt on the way out. Both use an AES key
 * that key() fetches from the Android keystore, or creates there on first use. The bank account is
 * stored as JSON made by the injected Gson.
 */
package de.lorletec.core.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.google.gson.Gson;

import de.lorletec.api.modelnoproguard.auth.UserLoginData;
import de.lorletec.api.modelnoproguard.profile.BankAccount;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * The credentials of the signed-in user (kept for the silent re-login when the token can't be
 * refreshed) and the user's default bank account. The password is kept encrypted, under a key that
 * stays in the device's keystore.
 */
public class AuthDataStore {

    /**
     * Changing the alias makes key() create a new key, after which stored passwords can no longer
     * be decrypted and decrypt throws.
     */
    private static final String KEY_ALIAS = "AUTH_DATA_KEY";

    private final SharedPreferences preferences;
    private final Gson gson;

    public AuthDataStore(Context context, Gson gson) {
        this.preferences = context.getSharedPreferences("auth_data", Context.MODE_PRIVATE);
        this.gson = gson;
    }

    public String getUsername() {
        return preferences.getString("USERNAME", null);
    }

    public String getPassword() {
        // A missing preference gives null; a stored value is decrypted on each call, so a lost or
        // replaced key makes this throw IllegalStateException.
        return decrypt(preferences.getString("PASSWORD", null));
    }

    public String getFacebookAccessToken() {
        return preferences.getString("FACEBOOK_ACCESS_TOKEN", null);
    }

    /**
     * Keeps the credentials of a successful login; a Facebook login keeps only its token.
     */
    public void store(UserLoginData data) {
        // putString with null removes the key, so a null password or token clears the stored one;
        // apply writes in the background.
        preferences.edit()
                .putString("USERNAME", data.username)
                .putString("PASSWORD", encrypt(data.password))
                .putString("FACEBOOK_ACCESS_TOKEN", data.facebookAccessToken)
                .apply();
    }

    public void clearAuthData() {
        preferences.edit()
                .remove("USERNAME")
                .remove("PASSWORD")
                .remove("FACEBOOK_ACCESS_TOKEN")
                .apply();
    }

    /**
     * AES-GCM: the IV and the encrypted text, each in Base64, joined by ':'.
     */
    private static String encrypt(String value) {
        if (value == null) {
            return null;
        }
        try {
            // GCM without padding matches the block mode and padding the key is created with; init
            // without parameters lets the cipher choose a fresh IV, which is why getIV() is stored
            // with the text.
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key());
            byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + ":"
                    + Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decrypt(String stored) {
        if (stored == null) {
            return null;
        }
        try {
            // The first part is the IV and the second the encrypted text with its 128-bit GCM tag;
            // Base64 never contains ':', so the split gives exactly these two.
            String[] parts = stored.split(":");
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, Base64.decode(parts[0], Base64.NO_WRAP)));
            return new String(cipher.doFinal(Base64.decode(parts[1], Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SecretKey key() throws GeneralSecurityException, IOException {
        // load(null) must run before the Android keystore can be read; reusing the existing key
        // keeps earlier values decryptable.
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        SecretKey key = (SecretKey) keyStore.getKey(KEY_ALIAS, null);
        if (key != null) {
            return key;
        }
        // The key is generated inside the keystore; its purposes, GCM mode and no padding must
        // match the cipher used in encrypt and decrypt, or init fails.
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        generator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        return generator.generateKey();
    }

    public void setBankAccount(BankAccount bankAccount) {
        preferences.edit().putString("BANK_ACCOUNT", gson.toJson(bankAccount)).apply();
    }

    public void clearBankAccount() {
        preferences.edit().remove("BANK_ACCOUNT").apply();
    }
}
