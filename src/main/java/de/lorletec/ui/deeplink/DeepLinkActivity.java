package de.lorletec.ui.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import de.lorletec.core.CustomTabsManager;

/**
 * Receives the app's links (getRedirectUri). Started for a result with a page to open
 * (EXTRA_URL), it opens the page in a browser tab and answers with the link the page redirects
 * to, or cancels when the user comes back without one.
 */
public class DeepLinkActivity extends Activity {

    public static final String EXTRA_URL = "EXTRA_URL";

    private static final String REDIRECT_URI = "de.fitmitlisa://oauth";
    private static final String STATE_PAGE_OPENED = "pageOpened";
    private static final String EXTRA_PASSED_ON = "EXTRA_PASSED_ON";

    private boolean pageOpened;
    private boolean paused;

    public static String getRedirectUri() {
        return REDIRECT_URI;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageOpened = savedInstanceState != null && savedInstanceState.getBoolean(STATE_PAGE_OPENED);
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url == null) {
            // The link itself: it goes to the instance below that waits for it. Finishing first
            // keeps this instance, the top one, from being taken for that; a passed-on link that
            // finds no waiting instance ends here.
            finish();
            if (!getIntent().getBooleanExtra(EXTRA_PASSED_ON, false)) {
                startActivity(new Intent(this, DeepLinkActivity.class)
                        .setData(getIntent().getData())
                        .putExtra(EXTRA_PASSED_ON, true)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        } else if (!pageOpened) {
            pageOpened = true;
            startActivity(CustomTabsManager.tabIntent(url));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getData() != null) {
            setResult(RESULT_OK, new Intent().setData(intent.getData()));
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the page without a link: the user left it.
        if (paused && !isFinishing()) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_PAGE_OPENED, pageOpened);
    }
}
