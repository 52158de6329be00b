package de.lorletec.core.jobs.profile.event;

import de.lorletec.api.event.BaseEventIdJobEvent;

/**
 * A user was blocked: their posts leave the streams.
 */
public class OnBlockUserEvent extends BaseEventIdJobEvent<Void> {
    /**
     * Carries no data (Void); the eventId lets the requester match it.
     */
    public OnBlockUserEvent(String eventId) {
        super(eventId);
    }
}
