package de.lorletec.utils;

import android.content.Context;

/**
 * Builds the addresses of the web pages the app opens.
 */
public class WebUtils {

    private final Context context;

    public WebUtils(Context context) {
        this.context = context;
    }
}
