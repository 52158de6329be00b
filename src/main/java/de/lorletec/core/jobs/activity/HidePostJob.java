/*
 * Asks ActivityService to hide one activity by id, then posts an OnHidePostEvent that carries no
 * data.
 */
package de.lorletec.core.jobs.activity;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.core.api.service.ActivityService;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.jobs.activity.event.OnHidePostEvent;

import javax.inject.Inject;

/**
 * Hides a post from the user's streams. Posts {@link OnHidePostEvent}.
 */
public class HidePostJob extends LSJob<Void> {
    @Inject
    ActivityService activityService;

    private final String activityId;

    public HidePostJob(String activityId, String eventId) {
        super(eventId);
        this.activityId = activityId;
    }

    @Override
    protected BaseEventIdJobEvent<Void> newEventInstance() {
        return new OnHidePostEvent(eventId);
    }

    @Override
    protected Void loadData() {
        activityService.hide(activityId);
        // Void has no instances, so null is the only value this can return, and the event carries
        // no data.
        return null;
    }
}
