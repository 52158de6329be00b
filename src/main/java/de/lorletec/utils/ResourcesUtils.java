package de.lorletec.utils;

import android.content.Context;
import android.content.res.Resources;

import de.fitmitlisa.R;

/**
 * Links of the app that its resources hold (an empty one is none).
 */
public class ResourcesUtils {

    /**
     * @return the app's website, or null
     */
    public static String getWebsiteUrl(Context context) {
        // An empty resource string means the app has no such link.
        return nonEmpty(context.getString(R.string.share_website_url));
    }

    /**
     * @return the app's id in Apple's store, or null
     */
    public static String getItunesAppId(Context context) {
        return nonEmpty(context.getString(R.string.share_itunes_app_id));
    }

    /**
     * @return the link shared when an object has no page of its own, or null
     */
    public static String getDefaultShareUrl(Resources resources) {
        return nonEmpty(resources.getString(R.string.share_default_url));
    }

    private static String nonEmpty(String s) {
        // null instead of "", so callers can check for a missing link with one null check.
        return s == null || s.isEmpty() ? null : s;
    }
}
