package de.lorletec.ui.dialog;

import android.content.Context;

import de.lorletec.dagger.AndroidInjectionSupport;
import de.lorletec.ui.base.BaseUnbinderDialogFragment;

/**
 * A dialog showing its layout (getLayoutId) with its views bound, whose fields are injected when
 * it is attached.
 */
public abstract class SimpleDialogFragmentInjectable extends BaseUnbinderDialogFragment {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injected after super.onAttach, so the fields are set before onCreate and later callbacks
        // use them.
        AndroidInjectionSupport.injectFragment(this);
    }
}
