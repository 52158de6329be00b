package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.advert.GetAdDataJob;

/**
 * Subcomponent that performs member injection on a GetAdDataJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CGetAdDataJob$GetAdDataJobSubcomponent extends AndroidInjector<GetAdDataJob> {
    /**
     * Each call to create produces a separate subcomponent, scoped to the one ad-data job given.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GetAdDataJob> {}
}
