package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.profile.UpdateProfileJob;

/**
 * Subcomponent that performs member injection on a UpdateProfileJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CUpdateProfileJob$UpdateProfileJobSubcomponent extends AndroidInjector<UpdateProfileJob> {
    /**
     * dagger.android uses this factory to create the injector for each UpdateProfileJob it
     * injects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UpdateProfileJob> {}
}
