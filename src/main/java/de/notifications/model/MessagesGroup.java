package de.notifications.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one kind about one object, shown as one notification.
 */
public class MessagesGroup implements Serializable {
    public final MessagesGroupType type;
    /**
     * The group's key (type and target); the notification's id is made from it.
     */
    public final String key;
    /**
     * Messages are added in arrival order, so the last one is the newest.
     */
    public final List<Message> messages = new ArrayList<>();

    public MessagesGroup(MessagesGroupType type, String key) {
        this.type = type;
        this.key = key;
    }

    /**
     * @return the latest message
     */
    public Message last() {
        // Throws on an empty list. Callers either check isEmpty or have just added a message.
        return messages.get(messages.size() - 1);
    }
}
