package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.ui.home.HomeFragmentNew;

/**
 * Subcomponent that performs member injection on a HomeFragmentNew instance.
 */
@Subcomponent
public interface TargetClassesModule_CHomeFragmentNew$HomeFragmentNewSubcomponent extends AndroidInjector<HomeFragmentNew> {
    /**
     * create binds the fragment instance, letting its injected dependencies refer to that fragment
     * directly.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HomeFragmentNew> {}
}
