package de.lorletec.common.biometry;

import javax.crypto.Cipher;

/**
 * Told the outcome of a biometric prompt: the decrypted data, an error (also for a cancelled
 * prompt), or, when data is to be encrypted, the cipher the user unlocked.
 */
public abstract class AuthenticationCallback {

    public abstract void onAuthenticationSucceeded(String decryptedText);

    public abstract void onAuthenticationError(int errorCode, CharSequence errString);

    /**
     * Only forwards to onAuthenticationSucceeded. Overriding this instead bypasses that method.
     */
    public void onDecrypted(String decryptedText) {
        onAuthenticationSucceeded(decryptedText);
    }

    /**
     * Only forwards to onAuthenticationError, which also receives a cancelled prompt.
     */
    public void onError(int errorCode, CharSequence errString) {
        onAuthenticationError(errorCode, errString);
    }

    /**
     * The unlocked cipher, to encrypt with {@link CryptographyManager#encrypt}.
     */
    public void onEncryptionAuthenticated(CryptographyManager cryptographyManager, Cipher cipher) {
    }
}
