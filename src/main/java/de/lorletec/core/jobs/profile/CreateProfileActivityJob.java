package de.lorletec.core.jobs.profile;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.core.api.service.ActivityService;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.jobs.SerializableJobParams;
import de.lorletec.core.jobs.activity.CreateActivityJob;
import de.lorletec.core.jobs.profile.event.OnCreateProfileActivityEvent;
import de.lorletec.core.model.useractivity.UserActivity;

import javax.inject.Inject;

/**
 * Posts an activity of the params' profile type (e.g. a status) on a profile, shown in the streams
 * of its show_target too. Posts {@link OnCreateProfileActivityEvent}.
 */
public class CreateProfileActivityJob extends LSJob<UserActivity> {
    @Inject
    ActivityService activityService;

    /**
     * Holds the event id, the profile API type and the fields of the activity.
     */
    private final SerializableJobParams post;

    public CreateProfileActivityJob(SerializableJobParams post) {
        super(post.eventId);
        this.post = post;
    }

    @Override
    protected BaseEventIdJobEvent<UserActivity> newEventInstance() {
        // Carries the profile API type so listeners can tell which kind of activity was posted.
        return new OnCreateProfileActivityEvent(post.profileApiType, eventId);
    }

    @Override
    protected UserActivity loadData() {
        // The name of the profile API type becomes the activity's type.
        return activityService.create(CreateActivityJob.toActivity(post, post.profileApiType.getName()));
    }
}
