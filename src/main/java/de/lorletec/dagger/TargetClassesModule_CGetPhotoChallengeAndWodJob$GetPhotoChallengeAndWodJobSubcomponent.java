/*
 * Dagger builds this subcomponent; it names no modules, so the values injected into an existing
 * GetPhotoChallengeAndWodJob all come from ancestor components.
 */
package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.profile.GetPhotoChallengeAndWodJob;

/**
 * Subcomponent that performs member injection on a GetPhotoChallengeAndWodJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CGetPhotoChallengeAndWodJob$GetPhotoChallengeAndWodJobSubcomponent extends AndroidInjector<GetPhotoChallengeAndWodJob> {
    /**
     * create takes the job instance and yields the subcomponent that injects it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GetPhotoChallengeAndWodJob> {}
}
