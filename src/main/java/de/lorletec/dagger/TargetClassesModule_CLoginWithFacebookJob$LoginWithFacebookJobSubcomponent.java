/*
 * Dagger generates this subcomponent; it declares no modules, so every member injected into
 * LoginWithFacebookJob comes from an ancestor component.
 */
package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.auth.LoginWithFacebookJob;

/**
 * Subcomponent that performs member injection on a LoginWithFacebookJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CLoginWithFacebookJob$LoginWithFacebookJobSubcomponent extends AndroidInjector<LoginWithFacebookJob> {
    /**
     * create is given the job instance and returns the subcomponent that then runs inject.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LoginWithFacebookJob> {}
}
