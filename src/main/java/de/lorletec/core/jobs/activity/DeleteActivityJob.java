/*
 * Removes a user activity through ActivityService and posts the deleted activity in an
 * OnDeleteActivityEvent. The job is built in one of two ways: from an ActivityRequest or its parts
 * (object type, target id, API type), or from DeleteActivityJobParams, where the target id is the
 * params' activityId. loadData picks the service call by whether jobParams is set, and
 * newEventInstance hands both the API type and the params to the event.
 */
package de.lorletec.core.jobs.activity;

import de.lorletec.api.enums.ActivityApiType;
import de.lorletec.api.enums.ObjectType;
import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.core.api.interfaces.ActivityApi;
import de.lorletec.core.api.service.ActivityService;
import de.lorletec.core.jobs.JobParams;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.jobs.activity.event.OnDeleteActivityEvent;
import de.lorletec.core.model.useractivity.UserActivity;

import javax.inject.Inject;

/**
 * Deletes an own post or comment ({@link #params(String)}, the title being its id), or removes the
 * user's like, rating or share of an object. Posts {@link OnDeleteActivityEvent}.
 */
public class DeleteActivityJob extends LSJob<UserActivity> {
    @Inject
    ActivityService activityService;

    /**
     * All three are fixed at construction; the params constructor leaves apiType null.
     */
    private final ObjectType objectType;
    private final String targetId;
    private final ActivityApiType apiType;

    public DeleteActivityJob(ObjectType objectType, String targetId, ActivityApiType apiType, String eventId) {
        super(eventId);
        this.objectType = objectType;
        this.targetId = targetId;
        this.apiType = apiType;
    }

    public DeleteActivityJob(ActivityApi.ActivityRequest request, String eventId) {
        this(request.objectType, request.targetId, request.apiType, eventId);
    }

    public DeleteActivityJob(JobParams params) {
        super(params);
        // The cast needs the params to be a DeleteActivityJobParams, or it throws
        // ClassCastException.
        DeleteActivityJobParams p = (DeleteActivityJobParams) params;
        this.objectType = p.objectType;
        this.targetId = p.activityId;
        this.apiType = null;
    }

    public static DeleteActivityJobParams params(String eventId) {
        return new DeleteActivityJobParams(eventId);
    }

    @Override
    protected BaseEventIdJobEvent<UserActivity> newEventInstance() {
        return new OnDeleteActivityEvent(apiType, jobParams, eventId);
    }

    @Override
    protected UserActivity loadData() {
        // With params, the activity is deleted by its own id, and objectType and apiType play no
        // part.
        if (jobParams != null) {
            return activityService.delete(targetId);
        }
        // Otherwise the target and the API type name the activity. A null objectType is sent as a
        // null name, but apiType must be set, because its name is read.
        return activityService.deleteOn(targetId, objectType == null ? null : objectType.getName(), apiType.getName());
    }

    /**
     * The post or comment to delete: its id (the title), and where a comment sits.
     */
    public static class DeleteActivityJobParams extends JobParams<DeleteActivityJob> {
        public ObjectType objectType;
        public String activityId;
        public boolean isComment;
        public int commentLevel;

        public DeleteActivityJobParams(String eventId) {
            super(eventId);
        }

        public DeleteActivityJobParams setObjectType(ObjectType objectType) {
            this.objectType = objectType;
            return this;
        }

        public DeleteActivityJobParams setIsComment(boolean isComment) {
            this.isComment = isComment;
            return this;
        }

        public DeleteActivityJobParams setCommentLevel(int commentLevel) {
            this.commentLevel = commentLevel;
            return this;
        }

        /**
         * Keeps activityId equal to the title, so the title must be set for the job to have an id.
         * The return is typed as plain JobParams, so this class's setters cannot follow it in a
         * chain.
         */
        @Override
        public JobParams setTitle(String title) {
            this.activityId = title;
            return super.setTitle(title);
        }
    }
}
