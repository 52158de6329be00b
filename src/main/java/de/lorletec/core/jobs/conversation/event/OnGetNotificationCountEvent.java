package de.lorletec.core.jobs.conversation.event;

import de.lorletec.api.event.BaseEventIdJobEvent;

/**
 * The number of the user's unread notifications.
 */
public class OnGetNotificationCountEvent extends BaseEventIdJobEvent<Integer> {
    /**
     * Data is the unread count; eventId matches it to its request.
     */
    public OnGetNotificationCountEvent(String eventId) {
        super(eventId);
    }
}
