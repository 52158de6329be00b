/*
 * Dagger builds this subcomponent for a ChangeParticipantsConversationJob created elsewhere;
 * because it declares no modules of its own, all injected values must be bound in an ancestor
 * component.
 */
package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.conversation.ChangeParticipantsConversationJob;

/**
 * Subcomponent that performs member injection on a ChangeParticipantsConversationJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CChangeParticipantsConversationJob$ChangeParticipantsConversationJobSubcomponent extends AndroidInjector<ChangeParticipantsConversationJob> {
    /**
     * The factory's create receives the target job and hands back the subcomponent, whose inject
     * call then fills the job's members.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChangeParticipantsConversationJob> {}
}
