/*
 * Injection here uses only ancestor bindings, since the subcomponent declares no modules; the
 * CreateTextMessageJob itself is constructed outside Dagger.
 */
package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.profile.CreateTextMessageJob;

/**
 * Subcomponent that performs member injection on a CreateTextMessageJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CCreateTextMessageJob$CreateTextMessageJobSubcomponent extends AndroidInjector<CreateTextMessageJob> {
    /**
     * create takes the existing job and yields the subcomponent that injects it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CreateTextMessageJob> {}
}
