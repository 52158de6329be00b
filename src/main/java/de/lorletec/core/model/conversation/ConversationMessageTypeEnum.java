package de.lorletec.core.model.conversation;

/**
 * How a chat message is shown.
 */
public enum ConversationMessageTypeEnum {
    SYSTEM,
    /** A member's message (text or media). */
    MESSAGE
}
