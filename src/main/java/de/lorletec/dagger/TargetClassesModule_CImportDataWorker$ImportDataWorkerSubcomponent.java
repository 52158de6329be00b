package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.ui.importData.ImportDataWorker;

/**
 * Subcomponent that performs member injection on a ImportDataWorker instance.
 */
@Subcomponent
public interface TargetClassesModule_CImportDataWorker$ImportDataWorkerSubcomponent extends AndroidInjector<ImportDataWorker> {
    /**
     * dagger.android uses this factory to create the injector for each ImportDataWorker it
     * injects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ImportDataWorker> {}
}
