/*
 * Dagger builds this subcomponent for a GetProfileWorkoutJob created elsewhere; it declares no
 * modules, so ancestor components supply every binding.
 */
package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.profile.GetProfileWorkoutJob;

/**
 * Subcomponent that performs member injection on a GetProfileWorkoutJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CGetProfileWorkoutJob$GetProfileWorkoutJobSubcomponent extends AndroidInjector<GetProfileWorkoutJob> {
    /**
     * create takes the job and returns the subcomponent whose inject sets its members.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GetProfileWorkoutJob> {}
}
