/*
 * Dagger builds this subcomponent for a GetGoogleFitImportedActivitiesJob made outside the graph;
 * it declares no modules, so each injected value comes from ancestor components.
 */
package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.activity.GetGoogleFitImportedActivitiesJob;

/**
 * Subcomponent that performs member injection on a GetGoogleFitImportedActivitiesJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CGetGoogleFitImportedActivitiesJob$GetGoogleFitImportedActivitiesJobSubcomponent extends AndroidInjector<GetGoogleFitImportedActivitiesJob> {
    /**
     * create is passed the job instance and returns the subcomponent; inject on that result fills
     * the members.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GetGoogleFitImportedActivitiesJob> {}
}
