package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.activity.GetActivitiesJob;

/**
 * Subcomponent that performs member injection on a GetActivitiesJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CGetActivitiesJob$GetActivitiesJobSubcomponent extends AndroidInjector<GetActivitiesJob> {
    /**
     * Calling create binds the job instance, and the returned injector then writes dependencies
     * into its fields.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GetActivitiesJob> {}
}
