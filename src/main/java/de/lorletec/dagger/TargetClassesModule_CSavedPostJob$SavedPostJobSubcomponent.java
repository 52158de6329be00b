package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.activity.SavedPostJob;

/**
 * Subcomponent that performs member injection on a SavedPostJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CSavedPostJob$SavedPostJobSubcomponent extends AndroidInjector<SavedPostJob> {
    /**
     * dagger.android uses this factory to create the injector for each SavedPostJob it injects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SavedPostJob> {}
}
