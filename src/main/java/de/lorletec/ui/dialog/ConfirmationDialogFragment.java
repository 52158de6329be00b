package de.lorletec.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Asks the user to confirm an action (e.g. deleting a post); the action runs on yes.
 */
public class ConfirmationDialogFragment extends DialogFragment {

    private int messageRes;
    private int titleRes;
    private Runnable onConfirm;

    /**
     * @param titleRes the title, or 0 for none
     */
    public static ConfirmationDialogFragment show(Activity activity, int messageRes, int titleRes, Runnable onConfirm) {
        ConfirmationDialogFragment f = new ConfirmationDialogFragment();
        Bundle args = new Bundle();
        args.putInt("messageRes", messageRes);
        args.putInt("titleRes", titleRes);
        f.setArguments(args);
        // A Runnable can't be put in the arguments, so a recreated fragment has no action, and
        // onCreate dismisses it.
        f.onConfirm = onConfirm;
        // The activity must be a FragmentActivity, or this cast throws.
        f.show(((FragmentActivity) activity).getSupportFragmentManager(), "CONFIRM");
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // recreated (e.g. after a rotation) without its action: the question is not asked again
        if (onConfirm == null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read from the arguments, which the system restores, unlike the fields.
        messageRes = getArguments().getInt("messageRes");
        titleRes = getArguments().getInt("titleRes");
        AlertDialog.Builder b = new AlertDialog.Builder(requireContext())
                .setMessage(messageRes)
                .setPositiveButton(android.R.string.yes, (d, w) -> onConfirm.run())
                .setNegativeButton(android.R.string.no, null);
        // 0 leaves the dialog without a title.
        if (titleRes != 0) {
            b.setTitle(titleRes);
        }
        return b.create();
    }
}
