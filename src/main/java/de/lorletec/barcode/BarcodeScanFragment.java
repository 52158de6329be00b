/*
 * Shows a centred hint text while the camera scanner runs, and passes one outcome to the host
 * activity if it implements BarcodeScanResults. The scanner is opened in onResume and closed in
 * onPause, so the camera is used only while the fragment is in the foreground. Detections and the
 * back button share the one delivered flag, so at most one of onBarcodeScanned and onScanCancelled
 * reaches the host for each fragment instance.
 */
package de.lorletec.barcode;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import barcode.CameraScanner;

import de.lorletec.interfaces.BarcodeScanResults;

/**
 * The scan screen's fragment: reads codes from the camera while it is shown and hands the first
 * one to its host's {@link BarcodeScanResults}; leaving it with back cancels the scan.
 */
public class BarcodeScanFragment extends Fragment implements CameraScanner.Listener {

    /**
     * Detections are posted to the main looper so the delivered check and the host call run on the
     * UI thread, whatever thread onDetected is called on.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Set before the host is called; read and written only on the main thread.
     */
    private boolean delivered;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is removed when it is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!delivered && getActivity() instanceof BarcodeScanResults) {
                    delivered = true;
                    ((BarcodeScanResults) getActivity()).onScanCancelled();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView hint = new TextView(inflater.getContext());
        hint.setGravity(Gravity.CENTER);
        hint.setText(R.string.scan_hint);
        return hint;
    }

    @Override
    public void onResume() {
        super.onResume();
        CameraScanner.open(this);
    }

    @Override
    public void onPause() {
        CameraScanner.close(this);
        super.onPause();
    }

    @Override
    public void onDetected(String contents, boolean isQr) {
        main.post(() -> {
            // getActivity() is null if the fragment was detached before this runnable ran, and
            // then the result is dropped.
            if (delivered || !(getActivity() instanceof BarcodeScanResults)) return;
            delivered = true;
            ((BarcodeScanResults) getActivity()).onBarcodeScanned(contents, isQr);
        });
    }
}
