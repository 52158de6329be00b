/*
 * Dagger implements this subcomponent; since it names no modules, each dependency of
 * GetProfilesFilteredJob must be bound in an ancestor component.
 */
package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.profile.GetProfilesFilteredJob;

/**
 * Subcomponent that performs member injection on a GetProfilesFilteredJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CGetProfilesFilteredJob$GetProfilesFilteredJobSubcomponent extends AndroidInjector<GetProfilesFilteredJob> {
    /**
     * Calling create with the job yields the subcomponent; inject on it does the work.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GetProfilesFilteredJob> {}
}
