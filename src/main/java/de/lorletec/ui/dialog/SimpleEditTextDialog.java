package de.lorletec.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

import de.fitmitlisa.R;

/**
 * Asks for a text (e.g. the reason of a report); sending needs some text, an empty one is refused
 * at the field and the dialog stays.
 */
public class SimpleEditTextDialog {

    public interface OnText {
        void onText(String text);
    }

    private final Activity activity;
    private int titleRes;
    private int hintRes;
    /**
     * Defaults: an OK button and plain single-line text.
     */
    private int buttonRes = android.R.string.ok;
    private int inputType = InputType.TYPE_CLASS_TEXT;
    private boolean userReport;
    private AlertDialog dialog;

    public SimpleEditTextDialog(Activity activity) {
        this.activity = activity;
    }

    public SimpleEditTextDialog setTitle(int titleRes) {
        this.titleRes = titleRes;
        return this;
    }

    public SimpleEditTextDialog setHint(int hintRes) {
        this.hintRes = hintRes;
        return this;
    }

    public SimpleEditTextDialog setButtonText(int buttonRes) {
        this.buttonRes = buttonRes;
        return this;
    }

    /**
     * Marks a report of a user (its title then says so).
     */
    public SimpleEditTextDialog setUserReport(boolean userReport) {
        this.userReport = userReport;
        return this;
    }

    public SimpleEditTextDialog setInputType(int inputType) {
        this.inputType = inputType;
        return this;
    }

    /**
     * Shows the dialog; the text sent (trimmed) goes to the callback.
     */
    public AlertDialog show(OnText onText) {
        EditText field = new EditText(activity);
        field.setInputType(inputType);
        if (hintRes != 0) {
            field.setHint(hintRes);
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle(userReport ? R.string.report_user : titleRes)
                .setView(field)
                .setPositiveButton(buttonRes, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // getButton returns null until the dialog is shown, hence onShow.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String text = field.getText().toString().trim();
            // Whitespace-only counts as empty after trimming; the dialog stays open with the
            // error.
            if (text.isEmpty()) {
                field.setError(activity.getString(R.string.report_reason_missing));
                return;
            }
            // Closed before the callback runs, so the callback may open another dialog.
            dialog.dismiss();
            onText.onText(text);
        }));
        dialog.show();
        return dialog;
    }
}
