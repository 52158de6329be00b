package de.lorletec.core.jobs.conversation.event;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.core.model.conversation.Conversation;

import java.util.List;

/**
 * The conversations, each with its latest message, that GetLatestMessageForEachConversationJob
 * loaded (in data), for the request eventId.
 */
public class OnGetRecentMessageForEachConversationEvent extends BaseEventIdJobEvent<List<Conversation>> {

    /**
     * Data is set after construction; eventId ties the list to the request that asked for it.
     */
    public OnGetRecentMessageForEachConversationEvent(String eventId) {
        super(eventId);
    }
}
