package de.lorletec.core.jobs.profile.event;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.core.model.ProfileApiType;
import de.lorletec.core.model.useractivity.UserActivity;

/**
 * An activity (e.g. a status) was posted on a profile.
 */
public class OnCreateProfileActivityEvent extends BaseEventIdJobEvent<UserActivity> {
    public final ProfileApiType apiType;

    /**
     * The type tells listeners which kind of activity was posted.
     */
    public OnCreateProfileActivityEvent(ProfileApiType apiType, String eventId) {
        super(eventId);
        this.apiType = apiType;
    }
}
