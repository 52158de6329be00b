package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.ui.importData.ImportActivity;

/**
 * Subcomponent that performs member injection on a ImportActivity instance.
 */
@Subcomponent
public interface TargetClassesModule_CImportActivity$ImportActivitySubcomponent extends AndroidInjector<ImportActivity> {
    /**
     * dagger.android uses this factory to create the injector for each ImportActivity it injects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ImportActivity> {}
}
