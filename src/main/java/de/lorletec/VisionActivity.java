/*
 * Scanner screen that a caller starts with a mode. It hosts BarcodeScanFragment with that mode,
 * and the fragment's BarcodeScanResults callbacks either return the scanned text through setResult
 * or end the screen without a result.
 */
package de.lorletec;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import de.lorletec.barcode.BarcodeScanFragment;
import de.lorletec.barcode.R;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.utils.SystemUtils;
import de.lorletec.interfaces.BarcodeScanResults;

public class VisionActivity extends FragmentActivity implements BarcodeScanResults {
    public static void start(Activity activity, int mode) {
        // Uses the fixed request code 239.
        startForResult(activity, mode, 239);
    }

    public static void startForResult(Activity activity, int mode, int requestCode) {
        Intent i = new Intent(activity, VisionActivity.class);
        i.putExtra("EXTRA_MODE", mode);
        activity.startActivityForResult(i, requestCode);
    }

    @Override
    public void onScanCancelled() {
        // Finishing without setResult leaves the result as RESULT_CANCELED for the caller.
        Toast.makeText(this, R.string.scan_cancelled, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        SystemUtils.configureWindow(this);

        int mode = getIntent().getIntExtra("EXTRA_MODE", 0);
        // 0 is the getIntExtra default, so a launch without EXTRA_MODE, or with mode 0, finishes
        // at once without a result.
        if (mode == 0) {
            finish();
            return;
        }

        Fragment f = new BarcodeScanFragment();
        Bundle args = new Bundle();
        args.putInt("EXTRA_MODE", mode);
        f.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, f).commit();
    }

    @Override
    public void onBarcodeScanned(String contents, boolean isQr) {
        Intent intentResult = new Intent();
        // Empty contents omit VISION_RESULT_CODE, while RESULT_OK and the QR flag are still
        // returned. Other contents are sent trimmed, so " 12 " becomes "12".
        if (!Empty.isEmptyString(contents)) {
            intentResult.putExtra("VISION_RESULT_CODE", contents.trim());
        }
        intentResult.putExtra("VISION_RESULT_IS_QR", isQr);
        setResult(RESULT_OK, intentResult);
        finish();
    }
}
