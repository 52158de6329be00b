package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.ui.auth.RegisterActivity;

/**
 * Subcomponent that performs member injection on a RegisterActivity instance.
 */
@Subcomponent
public interface TargetClassesModule_CRegisterActivity$RegisterActivitySubcomponent extends AndroidInjector<RegisterActivity> {
    /**
     * dagger.android uses this factory to create the injector for each RegisterActivity it
     * injects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RegisterActivity> {}
}
