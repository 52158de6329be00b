// Stand-in for androidx.biometric.BiometricManager (biometric, served only as an AAR): asks the
// platform BiometricManager whether the device can authenticate (under Robolectric its shadow
// answers: ShadowBiometricManager.setCanAuthenticate).
package androidx.biometric;

import android.content.Context;

public class BiometricManager {

    public static final int BIOMETRIC_SUCCESS = android.hardware.biometrics.BiometricManager.BIOMETRIC_SUCCESS;
    public static final int BIOMETRIC_STATUS_UNKNOWN = -1;
    public static final int BIOMETRIC_ERROR_HW_UNAVAILABLE = android.hardware.biometrics.BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE;
    public static final int BIOMETRIC_ERROR_NO_HARDWARE = android.hardware.biometrics.BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE;

    /**
     * Only BIOMETRIC_STRONG is defined here; the real interface also has BIOMETRIC_WEAK and
     * DEVICE_CREDENTIAL.
     */
    public interface Authenticators {
        int BIOMETRIC_STRONG = android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG;
    }

    private final android.hardware.biometrics.BiometricManager platform;

    private BiometricManager(Context context) {
        platform = context.getSystemService(android.hardware.biometrics.BiometricManager.class);
    }

    public static BiometricManager from(Context context) {
        return new BiometricManager(context);
    }

    /**
     * Only this one-argument form exists here; the real class also has a deprecated
     * canAuthenticate() with no arguments.
     */
    public int canAuthenticate(int authenticators) {
        if (platform == null) {
            return BIOMETRIC_ERROR_NO_HARDWARE;
        }
        return platform.canAuthenticate(authenticators);
    }
}
