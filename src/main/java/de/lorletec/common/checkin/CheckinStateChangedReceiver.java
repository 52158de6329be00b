/*
 * Turns check-in broadcast actions into a result dialog shown on the receiving FragmentActivity.
 * onReceive maps each action string to show, showWithDelay or showDialog, and the first two only
 * resolve string resources before calling showDialog. showDialog dismisses any dialog already
 * shown under the same tag and builds a new one by class name. It then hands over title, message,
 * progress flag, OK-button flag, icon code and auto-close delay as argument keys, which
 * VisionResultDialogFragment reads back.
 */
package de.lorletec.common.checkin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import de.fitmitlisa.R;

public class CheckinStateChangedReceiver extends BroadcastReceiver {

    /**
     * A resource id of 0 means no text, so that part stays null; icon -1 means no icon and close
     * delay 0 keeps the dialog open until it is dismissed.
     */
    public void show(FragmentActivity activity, Class<? extends DialogFragment> dialog_class, int title, int message, boolean wait, boolean ok) {
        String msg = null;
        String mt = null;
        if (title != 0) {
            mt = activity.getString(title);
        }
        if (message != 0) {
            msg = activity.getString(message);
        }
        showDialog(activity, dialog_class, mt, msg, wait, ok, -1, 0);
    }

    /**
     * The resource text becomes the dialog title with no message, no progress bar and no OK
     * button, so only the delay closes it, for example after 1000 ms for the general success
     * action.
     */
    public void showWithDelay(FragmentActivity activity, Class<? extends DialogFragment> dialog_class, int message, long delay) {
        String msg = null;
        if (message != 0) {
            msg = activity.getString(message);
        }
        showDialog(activity, dialog_class, msg, null, false, false, -1, delay);
    }

    public void showDialog(FragmentActivity activity, Class<? extends DialogFragment> dialog_class, String title, String message, boolean wait, boolean ok,
                           int icon, long closeDelay) {

        // The fully qualified class name serves as the lookup tag for the previous dialog and as
        // the class name the fragment factory instantiates, so a new action always replaces the
        // dialog of the same class.
        String tag = dialog_class.getName();

        FragmentManager manager = activity.getSupportFragmentManager();
        // Any dialog already under this tag goes through dismissAllowingStateLoss() before its replacement is built.
        DialogFragment dialogFragment = (DialogFragment) manager.findFragmentByTag(tag);
        if (dialogFragment != null) {
            dialogFragment.dismissAllowingStateLoss();
        }

        // The default factory needs a public no-argument constructor, and the arguments must be
        // set before show so that onViewCreated can read them.
        dialogFragment = (DialogFragment) manager.getFragmentFactory().instantiate(activity.getClassLoader(), tag);
        Bundle b = new Bundle();
        b.putString("KEY_TITLE", title);
        b.putString("KEY_MESSAGE", message);
        b.putBoolean("KEY_PROGRESS", wait);
        b.putBoolean("KEY_OK", ok);
        // Only positive icon codes make the fragment show an icon, so -1 leaves the icon hidden.
        b.putInt("KEY_ICON", icon);
        b.putLong("KEY_CLOSE_DELAY", closeDelay);
        dialogFragment.setArguments(b);
        dialogFragment.show(manager, tag);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // Only an activity has a support fragment manager to host the dialog, so with any other
        // context, such as an application context, the broadcast is ignored.
        if (!(context instanceof FragmentActivity))
            return;

        FragmentActivity activity = (FragmentActivity) context;
        String action = intent.getAction();
        if ("de.lorletec.ACTION_CHECKIN_SUCCESS_IN".equals(action)) {
            show(activity, VisionResultDialogFragment.class, 0, R.string.checked_in_success, false, true);
        } else if ("de.lorletec.ACTION_CHECKIN_SUCCESS_OUT".equals(action)) {
            show(activity, VisionResultDialogFragment.class, 0, R.string.checked_out_success, false, true);
        } else if ("de.lorletec.ACTION_CHECKIN_DEVICE_NOT_APPROVED".equals(action)) {
            show(activity, VisionResultDialogFragment.class, 0, R.string.device_not_approved, false, true);
        } else if ("de.lorletec.ACTION_CHECKIN_START".equals(action)) {
            // Check-in start shows a title with a progress bar and no OK button; it stays until a
            // later action shows another dialog under the same tag.
            show(activity, VisionResultDialogFragment.class, R.string.beacon_checkin, 0, true, false);
        } else if ("de.lorletec.ACTION_CHECKIN_NO_ACCESS".equals(action)) {
            // Icon code 1 is positive and not 4917, so the fragment shows the close icon; there is
            // no OK button and no delay.
            showDialog(activity, VisionResultDialogFragment.class, context.getString(R.string.access_denied), null, false, false, 1, 0L);
        } else if ("de.lorletec.ACTION_CHECKIN_SUCCESS_GENERAL".equals(action)) {
            showWithDelay(activity, VisionResultDialogFragment.class, R.string.success, 1000L);
        } else if ("de.lorletec.ACTION_CHECKIN_ERROR".equals(action)) {
            // Without a code, a generic error resource becomes the title. With a code, the title
            // and subtitle come from the intent extras and the code picks the icon: 4917 shows the
            // time icon, any other positive value the close icon, and 0 or less none.
            if (!intent.hasExtra("EXTRA_CODE")) {
                show(activity, VisionResultDialogFragment.class, R.string.error_occurred_try_again, 0, false, true);
            } else {
                showDialog(activity, VisionResultDialogFragment.class, intent.getStringExtra("EXTRA_TITLE"), intent.getStringExtra("EXTRA_SUBTITLE"),
                        false, true, intent.getIntExtra("EXTRA_CODE", -1), 0L);
            }
        }
    }
}
