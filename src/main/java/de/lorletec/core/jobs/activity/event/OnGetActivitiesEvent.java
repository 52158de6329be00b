/*
 * Passes the page number to the base event along with the request's eventId, so a listener can
 * tell which page a list belongs to.
 */
package de.lorletec.core.jobs.activity.event;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.core.model.useractivity.UserActivity;

import java.util.List;

/**
 * A page of a stream's activities.
 */
public class OnGetActivitiesEvent extends BaseEventIdJobEvent<List<UserActivity>> {
    public OnGetActivitiesEvent(int page, String eventId) {
        super(page, eventId);
    }
}
