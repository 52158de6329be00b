/*
 * Dagger builds this subcomponent; it lists no modules, so every value injected into a
 * GetStreamCommentsJob is bound by an ancestor component.
 */
package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.profile.stream.GetStreamCommentsJob;

/**
 * Subcomponent that performs member injection on a GetStreamCommentsJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CGetStreamCommentsJob$GetStreamCommentsJobSubcomponent extends AndroidInjector<GetStreamCommentsJob> {
    /**
     * create takes the job instance first; the returned subcomponent then performs injection.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GetStreamCommentsJob> {}
}
