package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.auth.LoginJob;

/**
 * Subcomponent that performs member injection on a LoginJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CLoginJob$LoginJobSubcomponent extends AndroidInjector<LoginJob> {
    /**
     * dagger.android uses this factory to create the injector for each LoginJob injected.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LoginJob> {}
}
