package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.activity.HidePostJob;

/**
 * Subcomponent that performs member injection on a HidePostJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CHidePostJob$HidePostJobSubcomponent extends AndroidInjector<HidePostJob> {
    /**
     * The post job passed to create becomes a binding inside this subcomponent's graph.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HidePostJob> {}
}
