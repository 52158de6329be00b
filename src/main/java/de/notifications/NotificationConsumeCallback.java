package de.notifications;

import de.notifications.model.Message;
import de.notifications.model.MessagesGroup;

/**
 * Gets what a tapped notification leaves to the app: a message to open by its link, or a group
 * whose answer the app asks for.
 */
public interface NotificationConsumeCallback {

    /**
     * Called for a tapped message of another kind that has a link.
     */
    void onMessage(Message message);

    /**
     * Called for a tapped checkout group.
     */
    void onMessagesGroup(MessagesGroup messagesGroup);
}
