/*
 * Shows a BasicCalendarView in a dialog and forwards its date selection and month requests to
 * callbacks passed in through the static show method. show creates the instance, stores the
 * callbacks and two color resource ids on it, and shows it. onCreate closes the dialog when those
 * callbacks are absent. onCreateView wires the picker through a wrapper that checks for null and
 * hands the picker's data callbacks to the caller. onStart widens the window.
 */
package de.brisarex;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import de.brisarex.importData.calendarview.BasicCalendarView;
import de.brisarex.importData.calendarview.CalendarDataCallbacks;

import java.util.Calendar;
import java.util.Date;

/**
 * Dialog fragment containing the import calendar view.
 */
public class ImportCalendarDialog extends DialogFragment {
    /**
     * Set only through show; a dialog restored by the system has none, so it closes itself.
     */
    private BasicCalendarView.CalendarCallbacks callbacks;
    /**
     * Color resource ids for the picker; a start color of 0 leaves the picker's own colors in
     * place.
     */
    private int startColor;
    private int endColor;

    /**
     * Shows this dialog, along with a given set of calendar callbacks.
     */
    public static void show(FragmentManager fragmentManager, int colorStart, int colorEnd, BasicCalendarView.CalendarCallbacks callbacks) {
        ImportCalendarDialog fragment = new ImportCalendarDialog();
        // These values are set directly on the instance rather than in fragment arguments, so they
        // exist only on this object.
        fragment.callbacks = callbacks;
        fragment.startColor = colorStart;
        fragment.endColor = colorEnd;

        fragment.show(fragmentManager, "ImportCalendarDialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.a);
        // recreated (e.g. after a rotation) without its callbacks: nothing would take a date
        if (callbacks == null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c, container);

        BasicCalendarView picker = view.findViewById(R.id.a);

        /// initialize the view, using only the importing-calendar-specific callbacks
        picker.init(new BasicCalendarView.CalendarCallbacks() {
            @Override
            public void onDateSelected(Calendar mondayCal, Date realMonday) {
                if (ImportCalendarDialog.this.callbacks != null) {
                    ImportCalendarDialog.this.callbacks.onDateSelected(mondayCal, realMonday);
                    // Only a selected date closes the dialog; month requests leave it open.
                    dismiss();
                }
            }

            @Override
            public void onMonthRequested(Date date) {
                if (ImportCalendarDialog.this.callbacks != null)
                    ImportCalendarDialog.this.callbacks.onMonthRequested(date);
            }

            // Left empty: the picker's data callbacks are handed to the caller below, once init
            // has run.
            @Override
            public void onDataCallbacksReady(CalendarDataCallbacks calendarDataCallbacks) {

            }
        }, inflater.getContext());

        // The third color list is always the fixed app color, whichever start and end colors were
        // given.
        if (startColor != 0) {
            picker.setColors(
                    ContextCompat.getColorStateList(inflater.getContext(), startColor),
                    ContextCompat.getColorStateList(inflater.getContext(), endColor),
                    ContextCompat.getColorStateList(inflater.getContext(), R.color.a)
            );
        }

        if (callbacks != null) {
            // Read after init, so the caller receives the callbacks of the initialized picker.
            callbacks.onDataCallbacksReady(picker.getCalendarDataCallbacks());
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Widens the dialog to the full screen width while keeping its height to the content;
            // this is done in onStart because the dialog and its window exist by then.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
