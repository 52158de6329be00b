package de.lorletec.core.jobs.profile.event;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.core.model.user.Profile;

import java.util.List;

/**
 * A page of profiles, as a profile search loaded it.
 */
public class OnGetProfilesEvent extends BaseEventIdJobEvent<List<Profile>> {
    /**
     * The page loaded (1-based); the same as the base's page.
     */
    public Integer page;

    public OnGetProfilesEvent(int page, String eventId) {
        super(page, eventId);
        // Mirrors the page given to the base, so both always hold the same value.
        this.page = page;
    }
}
