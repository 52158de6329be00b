/*
 * Fetches one profile through ProfileApi's authenticated profile call and returns its response
 * field as the job's result.
 */
package de.lorletec.core.jobs.profile;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.core.api.interfaces.ProfileApi;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.jobs.profile.event.OnGetProfileEvent;
import de.lorletec.core.model.user.Profile;

import javax.inject.Inject;

/**
 * Loads a profile by its id. Posts {@link OnGetProfileEvent}.
 */
public class GetProfileJob extends LSJob<Profile> {

    @Inject
    ProfileApi profileApi;

    private final String profileId;

    public GetProfileJob(String profileId, String eventId) {
        super(eventId);
        this.profileId = profileId;
    }

    @Override
    protected BaseEventIdJobEvent<Profile> newEventInstance() {
        return new OnGetProfileEvent(eventId);
    }

    @Override
    protected Profile loadData() {
        // Only the profile id is given and the five other arguments are null. The value comes from
        // the response field, not from data as in the other API calls here.
        return profileApi.getProfileAuth(profileId, null, null, null, null, null).response;
    }
}
