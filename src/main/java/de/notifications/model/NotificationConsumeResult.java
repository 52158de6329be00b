package de.notifications.model;

/**
 * A quick action the user took on a notification, for the app to send.
 */
public class NotificationConsumeResult {
    public MessagesGroupType groupType;
    public NotificationAction action;
    /**
     * The object the message is about (POI, conversation, request, post).
     */
    public String targetId;
    /**
     * The message or post the answer is to.
     */
    public String parentId;
    /**
     * The reply typed into the notification, if any.
     */
    public String text;
}
