package de.lorletec.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import de.fitmitlisa.R;
import de.lorletec.utils.ShareHelper;

/**
 * The "Share on Facebook" target of the share chooser (EXTRA_TITLE, EXTRA_URL). Sharing to
 * Facebook needs its SDK's share dialog, which this build doesn't have: it tells the user so and
 * answers the share as not done (EXTRA_CUSTOM_RESULT false).
 */
public class ShareOnFacebookActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, R.string.share_facebook_unavailable, Toast.LENGTH_SHORT).show();
        // The result code is RESULT_OK even though nothing was shared. Callers must read
        // EXTRA_RESULT_CUSTOM, not the code, to see that the share was not done.
        setResult(RESULT_OK, new Intent().putExtra(ShareHelper.EXTRA_RESULT_CUSTOM, false));
        // Finishes at once; the toast is the only thing the user sees.
        finish();
    }
}
