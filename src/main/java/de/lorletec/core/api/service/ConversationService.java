package de.lorletec.core.api.service;

import de.lorletec.core.api.interfaces.ConversationApi;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Conversation calls that the jobs share over the ConversationApi.
 */
@Singleton
public class ConversationService {

    private final ConversationApi conversationApi;

    @Inject
    public ConversationService(ConversationApi conversationApi) {
        this.conversationApi = conversationApi;
    }

    /**
     * The signed-in member leaves the conversation.
     */
    public void leave(String conversationId) {
        // Nothing of the response is returned; the caller learns of a failure only if the API call
        // throws.
        conversationApi.leave(conversationId);
    }
}
