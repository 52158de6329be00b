package de.lorletec.elnoro.utils;

import android.util.Log;

/**
 * Log of the Elnoro sensor code, written only while enabled.
 */
public final class MdsLog {
    private static final String TAG = "Elnoro";

    /**
     * Mutable at runtime; both log and error read it at every call, so setting it false silences
     * both.
     */
    public static boolean enabled = true;

    private MdsLog() {
    }

    public static void log(String message) {
        if (enabled) {
            Log.d(TAG, message);
        }
    }

    public static void error(String message) {
        if (enabled) {
            Log.e(TAG, message);
        }
    }
}
