package de.lorletec.core.jobs.profile.event;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.core.model.user.Profile;

/**
 * A profile was loaded (GetProfileJob); data is the profile.
 */
public class OnGetProfileEvent extends BaseEventIdJobEvent<Profile> {
    /**
     * No page is passed, because the data is one profile and not a list.
     */
    public OnGetProfileEvent(String eventId) {
        super(eventId);
    }
}
