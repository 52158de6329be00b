// Stand-in for androidx.biometric.BiometricPrompt (biometric, served only as an AAR): shows the
// platform biometric prompt and hands its outcome to the AuthenticationCallback on the main
// thread. Under Robolectric the prompt is driven by ShadowBiometricPrompt
// (authenticateCurrentSessionSuccessfully, failCurrentSessionOnce, cancelCurrentSession,
// authenticateCurrentSessionWithError).
package androidx.biometric;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CancellationSignal;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import javax.crypto.Cipher;

public class BiometricPrompt {

    public static final int ERROR_UNABLE_TO_PROCESS = android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_UNABLE_TO_PROCESS;
    public static final int ERROR_CANCELED = android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_CANCELED;
    public static final int ERROR_USER_CANCELED = android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED;
    public static final int ERROR_NEGATIVE_BUTTON = 13;

    public abstract static class AuthenticationCallback {
        public void onAuthenticationError(int errorCode, CharSequence errString) {
        }

        public void onAuthenticationSucceeded(AuthenticationResult result) {
        }

        public void onAuthenticationFailed() {
        }
    }

    public static class AuthenticationResult {
        private final CryptoObject cryptoObject;

        AuthenticationResult(CryptoObject cryptoObject) {
            this.cryptoObject = cryptoObject;
        }

        public CryptoObject getCryptoObject() {
            return cryptoObject;
        }
    }

    /**
     * This CryptoObject holds only a Cipher, while the real one can also wrap a Signature or a
     * Mac.
     */
    public static class CryptoObject {
        private final Cipher cipher;

        public CryptoObject(Cipher cipher) {
            this.cipher = cipher;
        }

        public Cipher getCipher() {
            return cipher;
        }
    }

    public static class PromptInfo {
        final CharSequence title;
        final CharSequence subtitle;
        final CharSequence description;
        final CharSequence negativeButtonText;
        final boolean confirmationRequired;

        PromptInfo(Builder b) {
            title = b.title;
            subtitle = b.subtitle;
            description = b.description;
            negativeButtonText = b.negativeButtonText;
            confirmationRequired = b.confirmationRequired;
        }

        /**
         * This builder has no setAllowedAuthenticators or setDeviceCredentialAllowed, which the
         * real builder offers, so a prompt can never fall back to the device credential here.
         */
        public static class Builder {
            private CharSequence title;
            private CharSequence subtitle;
            private CharSequence description;
            private CharSequence negativeButtonText;
            private boolean confirmationRequired = true;

            public Builder setTitle(CharSequence title) {
                this.title = title;
                return this;
            }

            public Builder setSubtitle(CharSequence subtitle) {
                this.subtitle = subtitle;
                return this;
            }

            public Builder setDescription(CharSequence description) {
                this.description = description;
                return this;
            }

            public Builder setNegativeButtonText(CharSequence negativeButtonText) {
                this.negativeButtonText = negativeButtonText;
                return this;
            }

            public Builder setConfirmationRequired(boolean confirmationRequired) {
                this.confirmationRequired = confirmationRequired;
                return this;
            }

            public PromptInfo build() {
                if (title == null || title.length() == 0) {
                    throw new IllegalArgumentException("Title must be set and non-empty.");
                }
                // Negative text is always required here, while the real builder skips this check
                // when the device credential is among the allowed authenticators.
                if (negativeButtonText == null || negativeButtonText.length() == 0) {
                    throw new IllegalArgumentException("Negative text must be set and non-empty.");
                }
                return new PromptInfo(this);
            }
        }
    }

    private final FragmentActivity activity;
    private final Fragment fragment;
    private final AuthenticationCallback callback;

    public BiometricPrompt(FragmentActivity activity, AuthenticationCallback callback) {
        this.activity = activity;
        this.fragment = null;
        this.callback = callback;
    }

    public BiometricPrompt(Fragment fragment, AuthenticationCallback callback) {
        this.activity = null;
        this.fragment = fragment;
        this.callback = callback;
    }

    public void authenticate(final PromptInfo info, final CryptoObject crypto) {
        Context context = activity != null ? activity : fragment.requireContext();
        android.hardware.biometrics.BiometricPrompt.Builder builder = new android.hardware.biometrics.BiometricPrompt.Builder(context)
                .setTitle(info.title)
                .setConfirmationRequired(info.confirmationRequired)
                .setNegativeButton(info.negativeButtonText, context.getMainExecutor(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onAuthenticationError(ERROR_NEGATIVE_BUTTON, info.negativeButtonText);
                    }
                });
        if (info.subtitle != null) {
            builder.setSubtitle(info.subtitle);
        }
        if (info.description != null) {
            builder.setDescription(info.description);
        }
        // No field keeps this signal, so nothing can cancel a running prompt; the real class
        // offers cancelAuthentication, which this class lacks.
        CancellationSignal cancellation = new CancellationSignal();
        android.hardware.biometrics.BiometricPrompt.AuthenticationCallback platformCallback = new android.hardware.biometrics.BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                callback.onAuthenticationError(errorCode, errString);
            }

            @Override
            public void onAuthenticationSucceeded(android.hardware.biometrics.BiometricPrompt.AuthenticationResult result) {
                // The platform returns the crypto object it was given, now unlocked; Robolectric's
                // prompt returns none, so the given one stands for it.
                android.hardware.biometrics.BiometricPrompt.CryptoObject platformCrypto = result.getCryptoObject();
                CryptoObject unlocked = platformCrypto != null && platformCrypto.getCipher() != null
                        ? new CryptoObject(platformCrypto.getCipher()) : crypto;
                callback.onAuthenticationSucceeded(new AuthenticationResult(unlocked));
            }

            @Override
            public void onAuthenticationFailed() {
                callback.onAuthenticationFailed();
            }
        };
        android.hardware.biometrics.BiometricPrompt prompt = builder.build();
        // A null crypto starts a plain authentication here, while the real
        // authenticate(PromptInfo, CryptoObject) throws on null and leaves that case to a
        // one-argument authenticate(PromptInfo), which this class lacks.
        if (crypto != null) {
            prompt.authenticate(new android.hardware.biometrics.BiometricPrompt.CryptoObject(crypto.getCipher()),
                    cancellation, context.getMainExecutor(), platformCallback);
        } else {
            prompt.authenticate(cancellation, context.getMainExecutor(), platformCallback);
        }
    }
}
