package de.lorletec.core.model.conversation;

/**
 * The kind of a chat system message; UNKNOWN for one the app doesn't know.
 */
public enum ConversationSystemMessageLocalizationEnum {
    /**
     * UNKNOWN is the fallback that getChatSystemMessageLocalization returns for unmatched values.
     */
    UNKNOWN
}
