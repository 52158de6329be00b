/*
 * Dagger generates this subcomponent; it names no modules, so the members it fills in a
 * CreateProfileActivityJob come only from ancestor components' bindings.
 */
package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.profile.CreateProfileActivityJob;

/**
 * Subcomponent that performs member injection on a CreateProfileActivityJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CCreateProfileActivityJob$CreateProfileActivityJobSubcomponent extends AndroidInjector<CreateProfileActivityJob> {
    /**
     * create is called with the job instance first; the returned subcomponent then performs the
     * injection.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CreateProfileActivityJob> {}
}
