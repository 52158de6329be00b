/*
 * Wraps androidx BiometricPrompt around a keystore-backed cipher. authenticateWithActivity unlocks
 * an encrypt cipher and hands it, with the CryptographyManager, to the callback so the caller can
 * encrypt a secret. authenticateWithFragment unlocks a decrypt cipher built from the stored
 * CipherData IV and returns the decrypted string. checkBiometricSupport decides availability and
 * stores the context that prompt strings and toasts use. Errors and failures go through
 * notifyResult, which forwards them to the callback and shows a toast unless the user cancelled.
 */
package de.lorletec.common.biometry;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import de.lorletec.common.R;
import de.lorletec.common.utils.Empty;

import javax.crypto.Cipher;

public class BiometryManager {

    /**
     * Just a flag, that indicates if the biometry features are available
     */
    public boolean available;

    /**
     * Encrypted data and IV, decrypted after a successful authentication
     */
    private CipherData cipherData;

    /**
     * Handles encryption with the Android keystore
     */
    private CryptographyManager cryptographyManager;

    /**
     * Set only inside checkBiometricSupport on API M and above; used for prompt strings and
     * toasts.
     */
    private Context context;

    /**
     * Only checks support. Without CipherData the instance fits authenticateWithActivity, since
     * authenticateWithFragment reads the IV and ciphertext from cipherData.
     */
    public BiometryManager(Context context) {
        available = checkBiometricSupport(context);
    }

    /**
     * With null cipherData this returns before checking support, leaving available false;
     * otherwise cipherData is kept only when strong biometrics are available.
     */
    public BiometryManager(Context context, CipherData cipherData) {
        if (cipherData == null) {
            return;
        }
        available = checkBiometricSupport(context);
        if (!available) {
            return;
        }
        this.cipherData = cipherData;
    }

    /**
     * Always forwards the code to the callback first, then toasts for every code except the three
     * cancellation codes. The toast uses the given text, or the biometric_error string when the
     * text is null or empty. Example: a rejected fingerprint arrives as ERROR_UNABLE_TO_PROCESS
     * with null text, so the generic string is shown.
     */
    private void notifyResult(int errorCode, CharSequence charSequence, AuthenticationCallback cb) {
        if (cb == null) return;
        cb.onError(errorCode, charSequence);
        if (isRecoverableError(errorCode)) {
            if (!Empty.sequence(charSequence)) {
                Toast.makeText(context, charSequence, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, R.string.biometric_error, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Used for a rejected biometric and for any unusable success result, reported with no message.
     */
    private void notifyFailure(AuthenticationCallback cb) {
        notifyResult(BiometricPrompt.ERROR_UNABLE_TO_PROCESS, null, cb);
    }

    /**
     * Authenticates the user and decrypts the stored data, e.g. to log in again
     */
    @RequiresApi(Build.VERSION_CODES.M)
    public void authenticateWithFragment(Fragment fragment, final AuthenticationCallback authenticationCallback) {
        // Created lazily and kept, so the same manager that built the cipher also decrypts with
        // it.
        if (cryptographyManager == null) {
            cryptographyManager = new CryptographyManager();
        }
        // The IV must be the one saved with the ciphertext at encryption time. If the cipher
        // cannot be created, no prompt is shown and the callback is never called.
        Cipher cipher = cryptographyManager.getDecryptCipher(cipherData.iv);
        if (cipher == null) return;
        BiometricPrompt myBiometricPrompt = new BiometricPrompt(fragment, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                notifyResult(errorCode, errString, authenticationCallback);
            }

            @Override
            public void onAuthenticationFailed() {
                notifyFailure(authenticationCallback);
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                // Success counts only if the prompt returns the unlocked cipher. Decrypting
                // cipherData.enc with it yields the secret, and a null or empty result is reported
                // as a failure.
                if (authenticationCallback == null) {
                    return;
                }
                if ((result.getCryptoObject() == null)) {
                    notifyFailure(authenticationCallback);
                    return;
                }
                Cipher cipher = result.getCryptoObject().getCipher();
                if (cipher == null) {
                    notifyFailure(authenticationCallback);
                    return;
                }

                String password = BiometryManager.this.cryptographyManager.decrypt(cipher, BiometryManager.this.cipherData.enc);
                if (Empty.string(password)) {
                    notifyFailure(authenticationCallback);
                    return;
                }
                authenticationCallback.onDecrypted(password);
            }
        });
        // No confirmation tap is asked for after a match. BiometricPrompt requires the negative
        // button text when device credentials are not allowed.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(context.getString(R.string.biometric_prompt_title))
                .setSubtitle(context.getString(R.string.biometric_login_description))
                .setNegativeButtonText(context.getString(R.string.biometric_prompt_negative))
                .setConfirmationRequired(false)
                .build();
        // Wrapping the cipher in a CryptoObject ties it to this authentication, which the keystore
        // key requires before the cipher can be used.
        myBiometricPrompt.authenticate(promptInfo, new BiometricPrompt.CryptoObject(cipher));
    }

    /**
     * Authenticates user by showing the biometrics screen and hands over a cipher for encryption
     */
    @RequiresApi(Build.VERSION_CODES.M)
    public void authenticateWithActivity(FragmentActivity fragmentActivity, final AuthenticationCallback authenticationCallback) {
        if (cryptographyManager == null) {
            cryptographyManager = new CryptographyManager();
        }
        // Encrypt mode needs no IV here; the keystore picks one, which encrypt later reads back
        // via getIV.
        Cipher cipher = cryptographyManager.getEncryptCipher();
        if (cipher == null) return;
        BiometricPrompt myBiometricPrompt = new BiometricPrompt(fragmentActivity, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                if (authenticationCallback != null) {
                    notifyResult(errorCode, errString, authenticationCallback);
                }
            }

            @Override
            public void onAuthenticationFailed() {
                notifyFailure(authenticationCallback);
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                if (authenticationCallback == null) return;
                // A missing crypto object ends here without any callback.
                if (result.getCryptoObject() == null) return;
                Cipher cipher = result.getCryptoObject().getCipher();
                if (cipher == null) {
                    notifyFailure(authenticationCallback);
                    return;
                }
                // Hands over both the manager and the unlocked cipher so the caller can call
                // encrypt and store the resulting CipherData for later decryption.
                authenticationCallback.onEncryptionAuthenticated(cryptographyManager, cipher);
            }
        });
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(context.getString(R.string.biometric_prompt_title))
                .setDescription(context.getString(R.string.biometric_setup_description))
                .setNegativeButtonText(context.getString(R.string.biometric_prompt_negative))
                .setConfirmationRequired(false)
                .build();
        myBiometricPrompt.authenticate(promptInfo, new BiometricPrompt.CryptoObject(cipher));
    }

    /**
     * Returns false below API M without storing the context. Only BIOMETRIC_SUCCESS and
     * BIOMETRIC_STATUS_UNKNOWN count as available; missing or unavailable hardware and every other
     * code return false.
     */
    private boolean checkBiometricSupport(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        this.context = context;
        BiometricManager biometricManager = BiometricManager.from(context);
        int authenticators = BiometricManager.Authenticators.BIOMETRIC_STRONG;
        switch (biometricManager.canAuthenticate(authenticators)) {
            case BiometricManager.BIOMETRIC_SUCCESS:
            case BiometricManager.BIOMETRIC_STATUS_UNKNOWN:
                return true;

            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
            default:
                return false;
        }
    }

    /**
     * Cancellation by the system, by the user or via the negative button is expected and gets no
     * toast; every other code does.
     */
    public boolean isRecoverableError(int errorCode) {
        switch (errorCode) {
            case BiometricPrompt.ERROR_CANCELED:
            case BiometricPrompt.ERROR_USER_CANCELED:
            case BiometricPrompt.ERROR_NEGATIVE_BUTTON:
                return false;
            default:
                return true;
        }
    }
}
