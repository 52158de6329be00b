/*
 * Dagger generates this subcomponent; since it lists no modules, the dependencies of
 * GetImportedActivityJob are supplied by ancestor components only.
 */
package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.integrations.GetImportedActivityJob;

/**
 * Subcomponent that performs member injection on a GetImportedActivityJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CGetImportedActivityJob$GetImportedActivityJobSubcomponent extends AndroidInjector<GetImportedActivityJob> {
    /**
     * create takes the existing job first; the subcomponent it returns then performs the
     * injection.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GetImportedActivityJob> {}
}
