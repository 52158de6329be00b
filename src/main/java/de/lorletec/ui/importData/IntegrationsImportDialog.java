/*
 * Dialog for choosing an import source: the runtastic button reports 1 and the google_fit button
 * reports 2 through the callback, and either button then closes the dialog. show does nothing when
 * no FragmentManager is given. onStart widens the dialog window to the full screen width.
 */
package de.lorletec.ui.importData;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import butterknife.OnClick;

import de.fitmitlisa.R;
import de.lorletec.interfaces.SimpleValueCallback;
import de.lorletec.ui.base.BaseUnbinderDialogFragment;

public class IntegrationsImportDialog extends BaseUnbinderDialogFragment {

    private SimpleValueCallback<Integer> callback;

    public static void show(FragmentManager fm, SimpleValueCallback<Integer> callback) {
        if (fm == null) {
            return;
        }
        IntegrationsImportDialog d = new IntegrationsImportDialog();
        // The callback is held only in a field, so a dialog recreated by the system has a null
        // callback and a click then only dismisses it.
        d.callback = callback;
        d.show(fm, "IntegrationsImportDialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing theme 0 leaves the theme to getTheme, which this class overrides.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @OnClick(R.id.runtastic)
    void onRuntasticClick() {
        if (callback != null) {
            callback.onValue(1);
        }
        // Unlike dismiss, this does not throw when the activity has already saved its state; the
        // dismissal may simply not be restored.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.google_fit)
    void onGoogleFitClick() {
        if (callback != null) {
            callback.onValue(2);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog d = getDialog();
        if (d != null && d.getWindow() != null) {
            // Done in onStart because the dialog's window exists by then; the width fills the
            // parent and the height follows the content.
            d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public int getTheme() {
        return R.style.RoundedCornersDialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.integrations_import_dialog;
    }
}
