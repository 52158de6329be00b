package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.ui.auth.fragment.SelectFragment;

/**
 * Subcomponent that performs member injection on a SelectFragment instance.
 */
@Subcomponent
public interface TargetClassesModule_CSelectFragment$SelectFragmentSubcomponent extends AndroidInjector<SelectFragment> {
    /**
     * dagger.android uses this factory to create the injector for each SelectFragment it injects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SelectFragment> {}
}
