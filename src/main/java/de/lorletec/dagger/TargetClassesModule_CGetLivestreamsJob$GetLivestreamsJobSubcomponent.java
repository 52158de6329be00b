package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.livestreams.GetLivestreamsJob;

/**
 * Subcomponent that performs member injection on a GetLivestreamsJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CGetLivestreamsJob$GetLivestreamsJobSubcomponent extends AndroidInjector<GetLivestreamsJob> {
    /**
     * create returns an injector for one livestreams job; each call builds a separate
     * subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GetLivestreamsJob> {}
}
