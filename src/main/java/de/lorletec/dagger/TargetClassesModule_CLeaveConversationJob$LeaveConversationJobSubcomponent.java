/*
 * Dagger implements this subcomponent; with no modules listed, the dependencies of a
 * LeaveConversationJob are all resolved from ancestor components.
 */
package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.conversation.LeaveConversationJob;

/**
 * Subcomponent that performs member injection on a LeaveConversationJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CLeaveConversationJob$LeaveConversationJobSubcomponent extends AndroidInjector<LeaveConversationJob> {
    /**
     * create takes the existing job and returns the subcomponent that injects it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LeaveConversationJob> {}
}
