package de.lorletec.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import de.lorletec.ui.deeplink.DeepLinkActivity;

/**
 * Opens a page (e.g. a partner's sign-in) in a browser tab and reads the link it redirects back
 * to: the answer comes to the fragment's (or else the activity's) onActivityResult.
 */
public class CustomTabsManager {

    /**
     * parseResult matches results by this code, so it must differ from the other request codes the
     * same screen uses.
     */
    public static final int REQUEST_CODE = 7601;

    // The extras by which a browser shows the page as a custom tab (androidx.browser's
    // CustomTabsIntent).
    private static final String EXTRA_SESSION = "android.support.customtabs.extra.SESSION";
    private static final String EXTRA_TITLE_VISIBILITY = "android.support.customtabs.extra.TITLE_VISIBILITY";

    private Activity activity;
    private Fragment fragment;

    public CustomTabsManager(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * The browser tab for the url.
     */
    public static Intent tabIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        Bundle extras = new Bundle();
        // A null session binder is enough to mark the intent as a custom tab. Browsers without
        // support open the URL as a plain view.
        extras.putBinder(EXTRA_SESSION, null);
        intent.putExtras(extras);
        // 1 asks the browser to show the page title.
        intent.putExtra(EXTRA_TITLE_VISIBILITY, 1);
        return intent;
    }

    public void openUrl(String url) {
        // The fragment is preferred so the result reaches its own onActivityResult.
        if (fragment != null) {
            fragment.startActivityForResult(new Intent(fragment.requireContext(), DeepLinkActivity.class)
                    .putExtra(DeepLinkActivity.EXTRA_URL, url), REQUEST_CODE);
        } else if (activity != null) {
            activity.startActivityForResult(new Intent(activity, DeepLinkActivity.class)
                    .putExtra(DeepLinkActivity.EXTRA_URL, url), REQUEST_CODE);
        }
    }

    /**
     * @return the value of the query parameter key of the link the page redirected to, or null
     * when the result is another one or the page gave no link
     */
    public String parseResult(int requestCode, int resultCode, Intent data, String key) {
        // Other request codes, cancels and answers without a link all give null, so every
        // onActivityResult can be passed through.
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return null;
        }
        return data.getData().getQueryParameter(key);
    }

    /**
     * Drops the screen references. After this, openUrl does nothing.
     */
    public void release() {
        activity = null;
        fragment = null;
    }
}
