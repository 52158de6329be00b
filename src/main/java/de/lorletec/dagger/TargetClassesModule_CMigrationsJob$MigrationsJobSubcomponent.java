package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.system.MigrationsJob;

/**
 * Subcomponent that performs member injection on a MigrationsJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CMigrationsJob$MigrationsJobSubcomponent extends AndroidInjector<MigrationsJob> {
    /**
     * dagger.android uses this factory to create the injector for each MigrationsJob it injects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MigrationsJob> {}
}
