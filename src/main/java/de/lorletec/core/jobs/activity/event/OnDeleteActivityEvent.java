package de.lorletec.core.jobs.activity.event;

import de.lorletec.api.enums.ActivityApiType;
import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.core.jobs.JobParams;
import de.lorletec.core.model.useractivity.UserActivity;

/**
 * An activity was deleted (a post, or a like, rating or share of an object): the deleted
 * activity, its type, and the parameters of the job when it was built from them.
 */
public class OnDeleteActivityEvent extends BaseEventIdJobEvent<UserActivity> {
    public final ActivityApiType activityType;
    /**
     * Null when the job was not built from params; activityType is null when it was.
     */
    public final JobParams params;

    public OnDeleteActivityEvent(ActivityApiType activityType, JobParams params, String eventId) {
        super(eventId);
        this.activityType = activityType;
        this.params = params;
    }
}
