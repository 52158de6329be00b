/*
 * Adds nothing to the base event; the activity travels in its data and is matched to the request
 * by eventId.
 */
package de.lorletec.core.jobs.activity.event;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.core.model.useractivity.UserActivity;

/**
 * An activity loaded by its id.
 */
public class OnGetActivityByIdEvent extends BaseEventIdJobEvent<UserActivity> {
    public OnGetActivityByIdEvent(String eventId) {
        super(eventId);
    }
}
