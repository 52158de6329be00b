/*
 * Dagger fills a PingedConversationJob's @Inject members from the parent component's bindings,
 * since this subcomponent declares no modules.
 */
package de.lorletec.dagger;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.lorletec.core.jobs.conversation.PingedConversationJob;

/**
 * Subcomponent that performs member injection on a PingedConversationJob instance.
 */
@Subcomponent
public interface TargetClassesModule_CPingedConversationJob$PingedConversationJobSubcomponent extends AndroidInjector<PingedConversationJob> {
    /**
     * create(job) returns an injector bound to that one job instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PingedConversationJob> {}
}
