/*
 * Dagger generates the implementation; lacking its own modules, this subcomponent draws every
 * binding for GetConversationsJob from ancestor components.
 */
package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.conversation.GetConversationsJob;

/**
 * Subcomponent that performs member injection on a GetConversationsJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CGetConversationsJob$GetConversationsJobSubcomponent extends AndroidInjector<GetConversationsJob> {
    /**
     * create accepts the already built job and returns the subcomponent that injects it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GetConversationsJob> {}
}
