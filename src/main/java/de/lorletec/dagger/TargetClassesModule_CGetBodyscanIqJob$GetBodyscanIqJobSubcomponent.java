package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.profile.GetBodyscanIqJob;

/**
 * Subcomponent that performs member injection on a GetBodyscanIqJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CGetBodyscanIqJob$GetBodyscanIqJobSubcomponent extends AndroidInjector<GetBodyscanIqJob> {
    /**
     * The job passed to create becomes a binding inside this subcomponent, available to anything
     * injected into it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GetBodyscanIqJob> {}
}
