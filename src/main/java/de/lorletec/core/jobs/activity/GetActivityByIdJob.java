/*
 * Fetches one user activity by id through ActivityService and posts it in an
 * OnGetActivityByIdEvent for the caller's eventId.
 */
package de.lorletec.core.jobs.activity;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.core.api.service.ActivityService;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.jobs.activity.event.OnGetActivityByIdEvent;
import de.lorletec.core.model.useractivity.UserActivity;

import javax.inject.Inject;

/**
 * Loads an activity (a post) by its id, with its owner and target. Posts
 * {@link OnGetActivityByIdEvent}.
 */
public class GetActivityByIdJob extends LSJob<UserActivity> {
    @Inject
    ActivityService activityService;

    /**
     * Fixed at construction and passed unchanged to the service; it is not checked for null here.
     */
    private final String activityId;

    public GetActivityByIdJob(String activityId, String eventId) {
        super(eventId);
        this.activityId = activityId;
    }

    @Override
    protected BaseEventIdJobEvent<UserActivity> newEventInstance() {
        return new OnGetActivityByIdEvent(eventId);
    }

    @Override
    protected UserActivity loadData() {
        return activityService.getActivity(activityId);
    }
}
