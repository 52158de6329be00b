package de.lorletec.core.jobs.activity.event;

import de.lorletec.api.event.BaseEventIdJobEvent;

/**
 * A report (of a post, media, profile or notification) was sent.
 */
public class OnReportPostEvent extends BaseEventIdJobEvent<Void> {
    /**
     * Carries no data; only eventId ties it to the report request.
     */
    public OnReportPostEvent(String eventId) {
        super(eventId);
    }
}
