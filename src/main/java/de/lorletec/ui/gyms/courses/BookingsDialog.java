package de.lorletec.ui.gyms.courses;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import de.lorletec.core.model.courses.CourseSchedule;

/**
 * The booking dialog of a course date. The first commit only opens it (show); what it shows is
 * not known.
 */
public class BookingsDialog extends DialogFragment {

    public static final String TAG = "BookingsDialog";
    public static final String EXTRA_SCHEDULE = "schedule";
    public static final String EXTRA_MODE = "mode";

    /**
     * Opens the dialog for the course date in the given mode.
     */
    public static BookingsDialog show(FragmentManager fragmentManager, CourseSchedule schedule, int mode) {
        Bundle args = new Bundle();
        // putSerializable requires CourseSchedule to be Serializable.
        args.putSerializable(EXTRA_SCHEDULE, schedule);
        args.putInt(EXTRA_MODE, mode);
        BookingsDialog dialog = new BookingsDialog();
        dialog.setArguments(args);
        // show commits the transaction asynchronously, so the dialog is attached only later.
        // Called after the activity has saved its state, the commit throws.
        dialog.show(fragmentManager, TAG);
        return dialog;
    }
}
