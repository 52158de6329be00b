/*
 * Shows a one-to-five-star bar in an alert dialog and hands the rating to the listener once the
 * dialog closes. OK stores the bar's value, while cancel or any other dismissal leaves 0. The
 * listener lives only in a field set by show, so an instance the system recreates has none and
 * reports nothing.
 */
package de.lorletec.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.RatingBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import de.fitmitlisa.R;

/**
 * Asks for a rating of one to five stars; a dialog closed without one reports 0.
 */
public class RateDialogFragment extends DialogFragment {

    public interface OnRateListener {
        void onRate(float rating);
    }

    private OnRateListener listener;
    private float rating;

    public static RateDialogFragment show(FragmentManager fm, OnRateListener listener) {
        RateDialogFragment f = new RateDialogFragment();
        f.listener = listener;
        f.show(fm, "RATE");
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RatingBar bar = new RatingBar(requireContext());
        bar.setNumStars(5);
        // Whole stars only: a tap yields 1.0 to 5.0, never 3.5.
        bar.setStepSize(1f);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.rate)
                .setView(bar)
                .setPositiveButton(android.R.string.ok, (d, w) -> rating = bar.getRating())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onRate(rating);
            // Cleared so the listener is called once per dialog.
            listener = null;
        }
    }
}
