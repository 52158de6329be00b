package de.lorletec.common.utils;

import android.util.Log;

/**
 * Crash reporting. The crash-reporting service is a plain stand-in here: reports go to the
 * device log under the tag "Crashlytics".
 */
public final class CrashlyticsUtils {

    private static final String TAG = "Crashlytics";
    /**
     * False until init. Logs and exceptions before that are dropped.
     */
    private static boolean enabled;

    private CrashlyticsUtils() {
    }

    public static void init() {
        enabled = true;
    }

    public static void log(int priority, String tag, String message) {
        if (enabled) {
            // Every line uses one fixed log tag, so the caller's tag goes into the message. A null
            // message prints "null".
            Log.println(priority, TAG, tag == null ? String.valueOf(message) : tag + ": " + message);
        }
    }

    public static void log(String message) {
        log(Log.INFO, null, message);
    }

    public static void logException(Throwable t) {
        if (enabled) {
            // Logs the stack trace with the message.
            Log.e(TAG, "non-fatal", t);
        }
    }
}
