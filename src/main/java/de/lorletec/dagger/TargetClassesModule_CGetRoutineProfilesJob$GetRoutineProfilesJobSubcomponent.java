/*
 * Dagger generates this subcomponent; with no modules of its own, the members it fills in
 * GetRoutineProfilesJob come from ancestor components.
 */
package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.routines.GetRoutineProfilesJob;

/**
 * Subcomponent that performs member injection on a GetRoutineProfilesJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CGetRoutineProfilesJob$GetRoutineProfilesJobSubcomponent extends AndroidInjector<GetRoutineProfilesJob> {
    /**
     * create receives the existing job and returns the subcomponent that injects it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GetRoutineProfilesJob> {}
}
