package de.lorletec.core.jobs.profile.event;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.core.model.user.Profile;

/**
 * The user's profile was changed on the server; data is the changed profile.
 */
public class OnUpdateProfileEvent extends BaseEventIdJobEvent<Profile> {
    /**
     * No page is passed, because the data is one changed profile and not a list.
     */
    public OnUpdateProfileEvent(String eventId) {
        super(eventId);
    }
}
