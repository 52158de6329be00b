package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.activity.DeleteActivityJob;

/**
 * Subcomponent that performs member injection on a DeleteActivityJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CDeleteActivityJob$DeleteActivityJobSubcomponent extends AndroidInjector<DeleteActivityJob> {
    /**
     * The factory's type parameter ties it to this job; changing it here alone breaks the
     * subcomponent declaration.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DeleteActivityJob> {}
}
