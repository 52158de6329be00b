/*
 * Creates and uses an AES key in the Android keystore that works only after user authentication,
 * and gives out ciphers for the biometric prompt to unlock. An encrypt cipher is initialised
 * without an IV, so the keystore generates one, and encrypt returns the ciphertext together with
 * that IV as CipherData. Decryption needs a cipher built from the same stored IV, and decrypt
 * turns the plaintext back into a string. Failures are printed and surface as null return values
 * instead of exceptions.
 */
package de.lorletec.common.biometry;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.RequiresApi;

import de.lorletec.common.utils.Empty;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class CryptographyManager {

    /**
     * These three values are fixed at class load; on API M and above they form AES/GCM/NoPadding,
     * the only combination the key is generated for.
     */
    private final static String algorithm = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? KeyProperties.KEY_ALGORITHM_AES : "RSA";

    private final static String blockMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? KeyProperties.BLOCK_MODE_GCM : "ECB";

    private final static String padding = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? KeyProperties.ENCRYPTION_PADDING_NONE : "PKCS1Padding";

    @RequiresApi(api = Build.VERSION_CODES.M)
    private SecretKey createKey(String keyName) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        final KeyGenParameterSpec keyGenParameterSpec;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A 256-bit key limited to GCM without padding. setUserAuthenticationRequired makes
            // any cipher using it unusable until a biometric prompt authenticates that cipher.
            keyGenParameterSpec = new KeyGenParameterSpec.Builder(
                    keyName,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(blockMode)
                    .setEncryptionPaddings(padding)
                    .setKeySize(256)
                    .setUserAuthenticationRequired(true)
                    .build();
            // Generating through the AndroidKeyStore provider stores the key under keyName, so
            // later getOrCreateKey calls find it.
            KeyGenerator keyGenerator = KeyGenerator.getInstance(algorithm, "AndroidKeyStore");
            keyGenerator.init(keyGenParameterSpec);
            return keyGenerator.generateKey();
        }
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private Cipher createCipher(int mode, byte[] iv) {
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(algorithm + "/" + blockMode + "/" + padding);
            // All ciphers share one key alias, so data encrypted once stays decryptable as long as
            // that key exists.
            SecretKey key = getOrCreateKey("BIOMETRIC_LOGIN_KEY");
            if (mode == Cipher.DECRYPT_MODE) {
                if (iv == null) {
                    // no stored IV: fall back to a zeroed one
                    iv = new byte[12];
                }
                // GCM decryption needs the IV given explicitly, with a 128-bit authentication tag
                // length.
                GCMParameterSpec ivParams = new GCMParameterSpec(128, iv);
                cipher.init(mode, key, ivParams);
            } else {
                // No IV is passed in encrypt mode; the keystore generates a random one, which
                // encrypt reads back with getIV.
                cipher.init(mode, key);
            }
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            cipher = null;
        }
        // Returns null if creation or init threw; callers only
        // check for null.
        return cipher;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private SecretKey getOrCreateKey(String keyName) throws InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
        final KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        try {
            // The keystore must be loaded before entries can be read; an IOException here yields a
            // null key.
            ks.load(null);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // Keystore keys have no password, so null is passed; a missing entry falls through to
        // creating the key.
        SecretKey key = (SecretKey) ks.getKey(keyName, null);
        if (key != null) {
            return key;
        }
        return createKey(keyName);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public String decrypt(final Cipher cipher, final byte[] enc) {
        final byte[] bytes;
        try {
            // In GCM, doFinal also verifies the tag, so a wrong IV or key, or altered data, throws
            // and ends in a null result.
            bytes = cipher.doFinal(enc);
            // Empty plaintext is treated like a failure and returns null.
            if (Empty.bytes(bytes)) {
                return null;
            }
            return new String(bytes);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public CipherData encrypt(final Cipher cipher, final String input) {
        if (cipher == null) {
            return null;
        }
        final byte[] encryptedBytes;
        try {
            // Input is encoded as UTF-8. The IV is read after doFinal and must be stored with the
            // ciphertext for getDecryptCipher.
            encryptedBytes = cipher.doFinal(input.getBytes(StandardCharsets.UTF_8));
            return new CipherData(encryptedBytes, cipher.getIV());
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Pass the IV from the CipherData that encrypt produced.
     */
    public Cipher getDecryptCipher(final byte[] iv) {
        return createCipher(Cipher.DECRYPT_MODE, iv);
    }

    public Cipher getEncryptCipher() {
        return createCipher(Cipher.ENCRYPT_MODE, null);
    }
}
