package de.lorletec.core.jobs.conversation.event;

import de.lorletec.api.event.BaseEventIdJobEvent;

/**
 * The id of the conversation LeaveConversationJob left (in data), for the request eventId.
 */
public class OnLeaveConversationEvent extends BaseEventIdJobEvent<String> {

    /**
     * The left conversation's id is set as data after construction.
     */
    public OnLeaveConversationEvent(String eventId) {
        super(eventId);
    }
}
