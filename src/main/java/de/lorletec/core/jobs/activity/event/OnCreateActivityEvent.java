/*
 * Job result event that carries a created user activity. The optional activity type tells the
 * listener which kind was created; it stays null when the eventId-only constructor is used.
 */
package de.lorletec.core.jobs.activity.event;

import de.lorletec.api.enums.ActivityApiType;
import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.core.model.useractivity.UserActivity;

public class OnCreateActivityEvent extends BaseEventIdJobEvent<UserActivity> {
    public ActivityApiType activityType;

    public OnCreateActivityEvent(String eventId) {
        super(eventId);
    }

    public OnCreateActivityEvent(ActivityApiType activityType, String eventId) {
        super(eventId);
        this.activityType = activityType;
    }
}
