/*
 * Runs one block request through ActivityService for the given profile id and reports completion
 * through an OnBlockUserEvent that carries the job's eventId and no data.
 */
package de.lorletec.core.jobs.profile;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.core.api.service.ActivityService;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.jobs.profile.event.OnBlockUserEvent;

import javax.inject.Inject;

/**
 * Blocks a user: their posts leave the signed-in user's streams. Posts {@link OnBlockUserEvent}.
 */
public class BlockUserJob extends LSJob<Void> {
    @Inject
    ActivityService activityService;

    private final String profileId;

    public BlockUserJob(String profileId, String eventId) {
        super(eventId);
        this.profileId = profileId;
    }

    @Override
    protected BaseEventIdJobEvent<Void> newEventInstance() {
        return new OnBlockUserEvent(eventId);
    }

    @Override
    protected Void loadData() {
        // ActivityService does the blocking, and loadData returns null as the Void result.
        activityService.block(profileId);
        return null;
    }
}
