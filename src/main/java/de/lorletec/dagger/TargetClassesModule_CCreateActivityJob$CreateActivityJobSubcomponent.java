package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.activity.CreateActivityJob;

/**
 * Subcomponent that performs member injection on a CreateActivityJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CCreateActivityJob$CreateActivityJobSubcomponent extends AndroidInjector<CreateActivityJob> {
    /**
     * The factory has no methods beyond create, so the job instance is the only value bound here.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CreateActivityJob> {}
}
