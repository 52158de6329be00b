/*
 * Dagger generates this subcomponent; with no modules listed, all bindings it injects into
 * GetProfileStreamJob come from ancestor components.
 */
package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.profile.GetProfileStreamJob;

/**
 * Subcomponent that performs member injection on a GetProfileStreamJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CGetProfileStreamJob$GetProfileStreamJobSubcomponent extends AndroidInjector<GetProfileStreamJob> {
    /**
     * create is given the job first; the returned subcomponent then runs inject.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GetProfileStreamJob> {}
}
