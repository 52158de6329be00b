package de.lorletec.core.jobs.profile.stream;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.core.model.useractivity.UserActivity;

/**
 * A status was posted in the global stream.
 */
public class OnCreateStatusEvent extends BaseEventIdJobEvent<UserActivity> {
    public OnCreateStatusEvent(String eventId) {
        super(eventId);
    }
}
