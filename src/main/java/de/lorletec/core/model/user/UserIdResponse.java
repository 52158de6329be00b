package de.lorletec.core.model.user;

/**
 * The answer of a conversation change (ConversationApi.patch); nothing reads its fields.
 */
public class UserIdResponse {
}
