package de.lorletec.ui.profile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import de.lorletec.common.utils.Empty;

/**
 * A dialog with a title, a text (HTML) and, below it, an extra line (e.g. the standard values or
 * the user's result); one button closes it.
 */
public class HintFragment extends DialogFragment {

    /**
     * Argument keys. The dialog is rebuilt from these arguments, so it keeps its content when
     * re-created.
     */
    private static final String TITLE = "title", TEXT = "text", EXTRA = "extra";

    public static void showHint(String title, String text, String extra, FragmentManager fragmentManager) {
        HintFragment f = new HintFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(TEXT, text);
        args.putString(EXTRA, extra);
        f.setArguments(args);
        f.show(fragmentManager, "hint");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // A missing text counts as empty. A null or empty extra adds nothing.
        String text = args.getString(TEXT, "");
        if (!Empty.isEmpty(args.getString(EXTRA))) {
            // The extra is inserted as is, in bold, after a blank line: text "A" with extra "B"
            // gives "A<br><br><b>B</b>".
            text += "<br><br><b>" + args.getString(EXTRA) + "</b>";
        }
        // Html.FROM_HTML_MODE_LEGACY needs API 24. The OK button has no listener and only closes
        // the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getString(TITLE))
                .setMessage(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
