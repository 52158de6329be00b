package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.ui.importData.ImportAuthFragment;

/**
 * Subcomponent that performs member injection on a ImportAuthFragment instance.
 */
@Subcomponent
public interface TargetClassesModule_CImportAuthFragment$ImportAuthFragmentSubcomponent extends AndroidInjector<ImportAuthFragment> {
    /**
     * dagger.android uses this factory to create the injector for each ImportAuthFragment it
     * injects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ImportAuthFragment> {}
}
