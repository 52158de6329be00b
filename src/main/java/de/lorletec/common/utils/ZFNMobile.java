package de.lorletec.common.utils;

import android.webkit.WebView;

import java.util.Locale;

/**
 * Calls into the app's web pages: hands values to the page's script.
 */
public class ZFNMobile {

    /**
     * Gives the page the current heart rate (bpm) through its onHrUpdate function.
     */
    public void onHrUpdate(final WebView webView, final float heartRate) {
        // Posted so evaluateJavascript runs on the WebView's thread. Locale.ROOT keeps the decimal
        // point a dot (72.5, not "72,5"), which the script reads as one number.
        webView.post(() -> webView.evaluateJavascript(
                String.format(Locale.ROOT, "onHrUpdate(%.1f)", heartRate), null));
    }
}
