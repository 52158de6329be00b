package de.lorletec.core.jobs.profile.event;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.core.model.useractivity.UserActivity;

/**
 * A message was posted to a conversation: the message as stored.
 */
public class OnCreateMessageEvent extends BaseEventIdJobEvent<UserActivity> {
    /**
     * The stored message is the result. The tag set by the job names the message answered.
     */
    public OnCreateMessageEvent(String eventId) {
        super(eventId);
    }
}
