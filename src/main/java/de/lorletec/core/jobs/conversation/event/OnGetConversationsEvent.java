package de.lorletec.core.jobs.conversation.event;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.core.model.conversation.Conversation;

import java.util.List;

/**
 * The page of conversations GetConversationsJob loaded (in data; null for an empty page), for the
 * request eventId.
 */
public class OnGetConversationsEvent extends BaseEventIdJobEvent<List<Conversation>> {

    /** The page that was asked for. */
    public final Integer page;

    /**
     * page is kept as given, so it is null when the job had none.
     */
    public OnGetConversationsEvent(Integer page, String eventId) {
        super(eventId);
        this.page = page;
    }
}
