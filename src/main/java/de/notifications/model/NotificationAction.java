package de.notifications.model;

/**
 * A quick action of a push notification.
 */
public enum NotificationAction {
    /**
     * Names travel as strings in broadcasts, so renaming a constant breaks notifications already
     * shown.
     */
    checkout_leave,
    checkout_stay,
    accept_train2gether,
    decline_train2gether,
    reply
}
