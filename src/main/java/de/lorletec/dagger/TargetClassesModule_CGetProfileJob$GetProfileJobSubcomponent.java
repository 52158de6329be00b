package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.profile.GetProfileJob;

/**
 * Subcomponent that performs member injection on a GetProfileJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CGetProfileJob$GetProfileJobSubcomponent extends AndroidInjector<GetProfileJob> {
    /**
     * create binds the profile job here; the returned injector then supplies its injected members.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GetProfileJob> {}
}
