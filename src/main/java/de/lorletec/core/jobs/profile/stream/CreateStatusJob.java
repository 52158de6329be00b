/*
 * Creates a global-status activity from serialized job params through the activity service and
 * delivers the created UserActivity as an OnCreateStatusEvent keyed by the params' event id.
 */
package de.lorletec.core.jobs.profile.stream;

import de.lorletec.api.enums.ActivityApiType;
import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.core.api.service.ActivityService;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.jobs.SerializableJobParams;
import de.lorletec.core.jobs.activity.CreateActivityJob;
import de.lorletec.core.model.useractivity.UserActivity;

import javax.inject.Inject;

/**
 * Posts a status in the global stream. Posts {@link OnCreateStatusEvent}.
 */
public class CreateStatusJob extends LSJob<UserActivity> {
    @Inject
    ActivityService activityService;

    private final SerializableJobParams post;

    public CreateStatusJob(SerializableJobParams post) {
        super(post.eventId);
        this.post = post;
    }

    @Override
    protected BaseEventIdJobEvent<UserActivity> newEventInstance() {
        return new OnCreateStatusEvent(eventId);
    }

    @Override
    protected UserActivity loadData() {
        // CreateActivityJob.toActivity turns the params into an activity with the GLOBAL_STATUS
        // type name, and the activity the service returns becomes the event's data.
        return activityService.create(CreateActivityJob.toActivity(post, ActivityApiType.GLOBAL_STATUS.getName()));
    }
}
