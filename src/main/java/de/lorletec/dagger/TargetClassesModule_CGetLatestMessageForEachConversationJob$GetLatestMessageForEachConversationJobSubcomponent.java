/*
 * Dagger implements this subcomponent for a GetLatestMessageForEachConversationJob constructed
 * elsewhere; it has no modules of its own, so all bindings must exist in an ancestor component.
 */
package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.conversation.GetLatestMessageForEachConversationJob;

/**
 * Subcomponent that performs member injection on a GetLatestMessageForEachConversationJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CGetLatestMessageForEachConversationJob$GetLatestMessageForEachConversationJobSubcomponent extends AndroidInjector<GetLatestMessageForEachConversationJob> {
    /**
     * create receives the job and returns the subcomponent whose inject call sets its members.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GetLatestMessageForEachConversationJob> {}
}
