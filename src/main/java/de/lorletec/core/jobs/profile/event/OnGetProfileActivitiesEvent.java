/*
 * Carries one page of a profile's activity list as a list of UserActivity, tagged with the page
 * number and event id.
 */
package de.lorletec.core.jobs.profile.event;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.core.model.useractivity.UserActivity;

import java.util.List;

/**
 * A page of a profile's activities.
 */
public class OnGetProfileActivitiesEvent extends BaseEventIdJobEvent<List<UserActivity>> {
    public OnGetProfileActivitiesEvent(int page, String eventId) {
        super(page, eventId);
    }
}
