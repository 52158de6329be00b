package de.lorletec.core.jobs.activity.event;

import de.lorletec.api.event.BaseEventIdJobEvent;

/**
 * A post was hidden from the user's streams.
 */
public class OnHidePostEvent extends BaseEventIdJobEvent<Void> {
    /**
     * Carries no data; only eventId ties it to the hide request.
     */
    public OnHidePostEvent(String eventId) {
        super(eventId);
    }
}
