/*
 * Gives every import step its host as an ImportManager, along with the current import type.
 * Injection happens once in onAttach unless a subclass has set injected. A back-pressed callback
 * that a subclass registered is removed when the fragment is destroyed.
 */
package de.lorletec.ui.importData;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import de.lorletec.dagger.AndroidInjectionSupport;
import de.lorletec.ui.base.BaseUnbinderFragment;
import de.lorletec.ui.importData.model.ImportType;

public class ImportBaseFragment extends BaseUnbinderFragment {

    protected ImportManager importManager;
    protected ImportType importType;

    protected boolean injected;
    protected OnBackPressedCallback backPressedCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!injected) {
            AndroidInjectionSupport.injectFragment(this);
        }
        // The host activity must implement ImportManager, or attaching throws ClassCastException.
        importManager = (ImportManager)context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (backPressedCallback != null) {
            backPressedCallback.remove();
            backPressedCallback = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read again each time the view is created, so the step follows the host's current type.
        this.importType = importManager.getImportType();
    }
}
