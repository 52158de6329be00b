package de.lorletec.core.model.conversation;

/**
 * One entry of the conversation list (with=info): the conversation and the signed-in user's
 * state in it.
 */
public class ConversationsList {

    public Conversation conversation;
    /**
     * This may be null when the list was not requested with info.
     */
    public ConversationInfo conversationInfo;
}
