package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.profile.stream.CreateStatusJob;

/**
 * Subcomponent that performs member injection on a CreateStatusJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CCreateStatusJob$CreateStatusJobSubcomponent extends AndroidInjector<CreateStatusJob> {
    /**
     * create returns a fresh injector on every call, so injecting the same job twice builds two
     * subcomponents.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CreateStatusJob> {}
}
