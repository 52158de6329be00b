/*
 * Dagger implements this subcomponent; it names no modules, so each dependency of an existing
 * ImportSelectDataFragment is resolved through ancestor components.
 */
package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.ui.importData.ImportSelectDataFragment;

/**
 * Subcomponent that performs member injection on a ImportSelectDataFragment instance.
 */
@Subcomponent
public interface TargetClassesModule_CImportSelectDataFragment$ImportSelectDataFragmentSubcomponent extends AndroidInjector<ImportSelectDataFragment> {
    /**
     * create is passed the fragment and returns the subcomponent; inject is then called on it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ImportSelectDataFragment> {}
}
