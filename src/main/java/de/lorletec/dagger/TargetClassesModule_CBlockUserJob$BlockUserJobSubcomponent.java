package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.profile.BlockUserJob;

/**
 * Subcomponent that performs member injection on a BlockUserJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CBlockUserJob$BlockUserJobSubcomponent extends AndroidInjector<BlockUserJob> {
    /**
     * Each create call returns a new subcomponent for the given job, so injected bindings are not
     * shared.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BlockUserJob> {}
}
