package de.lorletec.common.utils;

import android.content.Context;

/**
 * The app's hidden strings (keys). Nothing is decoded here: the string resource is handed on as it
 * is stored.
 */
public final class Encrypt {

    private Encrypt() {
    }

    public static String decryptString(Context context, int stringRes) {
        // An id with no string resource throws Resources.NotFoundException.
        return context.getString(stringRes);
    }
}
