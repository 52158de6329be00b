package de.lorletec.core.api.service;

import de.lorletec.core.api.interfaces.ProfileApi;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The profile calls of ProfileApi, unwrapped to their data.
 */
@Singleton
public class ProfileService {

    private final ProfileApi api;

    @Inject
    public ProfileService(ProfileApi api) {
        this.api = api;
    }

    /**
     * @param createdAfterTime only notifications created after this time (ms; 0: all)
     * @return the number of the profile's unread notifications
     */
    public int getNotificationsCount(String profileId, long createdAfterTime) {
        Integer count = api.getNotificationsCount(profileId, createdAfterTime).data;
        // A null count from the server reads as 0, so the unboxing never meets null and callers
        // see no unread notifications.
        return count == null ? 0 : count;
    }
}
