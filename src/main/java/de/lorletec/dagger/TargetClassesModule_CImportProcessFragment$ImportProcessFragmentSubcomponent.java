/*
 * Dagger generates this subcomponent for an ImportProcessFragment created outside the graph; with
 * no modules declared, all bindings come from ancestor components.
 */
package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.ui.importData.ImportProcessFragment;

/**
 * Subcomponent that performs member injection on a ImportProcessFragment instance.
 */
@Subcomponent
public interface TargetClassesModule_CImportProcessFragment$ImportProcessFragmentSubcomponent extends AndroidInjector<ImportProcessFragment> {
    /**
     * create accepts the fragment and returns the subcomponent whose inject fills it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ImportProcessFragment> {}
}
