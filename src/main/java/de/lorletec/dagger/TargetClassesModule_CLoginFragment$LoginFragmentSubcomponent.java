package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.ui.auth.fragment.LoginFragment;

/**
 * Subcomponent that performs member injection on a LoginFragment instance.
 */
@Subcomponent
public interface TargetClassesModule_CLoginFragment$LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {
    /**
     * dagger.android uses this factory to create the injector for each LoginFragment it injects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LoginFragment> {}
}
