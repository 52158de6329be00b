/*
 * Sends one activity to ActivityService, either creating it or patching an existing one, and
 * delivers the returned UserActivity through the job's event. A job can be built four ways: from
 * an object type, target and API type; from an ActivityApi request, which adds a rating; from
 * CreateActivityJobParams; or from SerializableJobParams. Only SerializableJobParams can carry a
 * full post or a patch. loadData picks the path: a patch when the post params say so, otherwise a
 * map built from the post or from the plain fields. toActivity and toChanges share fillData, so
 * duration, meal, workout and media fields are encoded the same way on create and edit.
 */
package de.lorletec.core.jobs.activity;

import de.lorletec.api.enums.ActivityApiType;
import de.lorletec.api.enums.ObjectType;
import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.api.interfaces.ActivityApi;
import de.lorletec.core.api.service.ActivityService;
import de.lorletec.core.jobs.JobParams;
import de.lorletec.core.jobs.JobsFactory;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.jobs.SerializableJobParams;
import de.lorletec.core.jobs.activity.event.OnCreateActivityEvent;
import de.lorletec.core.model.PatchModel;
import de.lorletec.core.model.useractivity.UserActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Creates an activity (a like, share, rating or comment on an object, or a post) or, with
 * {@link SerializableJobParams#patch}, changes an own post. Posts {@link OnCreateActivityEvent}
 * with the activity.
 */
public class CreateActivityJob extends LSJob<UserActivity> {
    /**
     * Must be set before loadData runs, which calls it on every path.
     */
    @Inject
    ActivityService activityService;

    private final ObjectType objectType;
    private final String targetId;
    private final ActivityApiType apiType;
    private final String comment;
    /**
     * Set only from an ActivityApi request's body_num; every other constructor leaves it null.
     */
    private final Float rating;
    /**
     * Non-null only through the SerializableJobParams constructor; loadData uses it to choose the
     * path.
     */
    private final SerializableJobParams post;
    /**
     * Field changes queued by createUpdateField; loadData appends the post's own changes after
     * them.
     */
    private final List<PatchModel> changes = new ArrayList<>();

    public CreateActivityJob(ObjectType objectType, String targetId, ActivityApiType apiType, String eventId) {
        // No comment and no rating; on the create path both are sent as null.
        this(objectType, targetId, apiType, null, null, eventId);
    }

    public CreateActivityJob(ActivityApi.ActivityRequest request, String eventId) {
        // A request without a body gives no rating.
        this(request.objectType, request.targetId, request.apiType, null,
                request.body == null ? null : request.body.body_num, eventId);
    }

    /**
     * From {@link #params(String)}: the title is the target.
     */
    public CreateActivityJob(JobParams params) {
        super(params);
        CreateActivityJobParams p = (CreateActivityJobParams) params;
        this.objectType = p.objectType;
        this.targetId = p.title;
        this.apiType = p.apiType;
        this.comment = p.comment;
        this.rating = null;
        this.post = null;
    }

    public CreateActivityJob(SerializableJobParams post) {
        super(post.eventId);
        this.objectType = post.objectType;
        // id is the fallback target; toActivity prefers post.target when it is set.
        this.targetId = post.id;
        this.apiType = post.activityApiType;
        this.comment = post.comment;
        this.rating = null;
        this.post = post;
    }

    private CreateActivityJob(ObjectType objectType, String targetId, ActivityApiType apiType, String comment,
                              Float rating, String eventId) {
        super(eventId);
        this.objectType = objectType;
        this.targetId = targetId;
        this.apiType = apiType;
        this.comment = comment;
        this.rating = rating;
        this.post = null;
    }

    public static CreateActivityJobParams params(String eventId) {
        return new CreateActivityJobParams(eventId);
    }

    public static SerializableJobParams builder(String eventId) {
        return JobsFactory.create(CreateActivityJob.class, eventId);
    }

    /**
     * A job that sets one field of an own activity.
     */
    public static CreateActivityJob createUpdateField(String activityId, String field, Object value, String eventId) {
        // Example: createUpdateField("a1", "x", 5, e) sets only id and patch, so toChanges adds
        // nothing and the patch carries just x=5. apiType stays null, so the event gets a null
        // type.
        CreateActivityJob job = new CreateActivityJob(builder(eventId).id(activityId).patch(true));
        job.changes.add(PatchModel.change(field, value));
        return job;
    }

    @Override
    protected BaseEventIdJobEvent<UserActivity> newEventInstance() {
        // apiType is null for jobs built by createUpdateField.
        return new OnCreateActivityEvent(apiType, eventId);
    }

    @Override
    protected UserActivity loadData() {
        // Patch path: queued field changes go first, then those derived from the post's fields.
        if (post != null && post.patch) {
            changes.addAll(toChanges(post));
            return activityService.patch(post.id, changes);
        }
        // A post yields a map with nulls already removed; the other constructors start empty and
        // fill four keys below.
        Map<String, Object> activity = post != null ? toActivity(post, apiType == null ? null : apiType.getName())
                : new LinkedHashMap<>();
        if (post == null) {
            // These four keys are put even when null, so body_str and body_num can be sent as
            // null. apiType must be non-null here or getName fails.
            activity.put("activity_type", apiType.getName());
            activity.put("target", targetId);
            activity.put("body_str", comment);
            activity.put("body_num", rating);
        }
        // Added after toActivity's null removal, so on either create path target_type is sent
        // whenever objectType is set.
        if (objectType != null) {
            activity.put("target_type", objectType.getName());
        }
        return activityService.create(activity);
    }

    /**
     * The fields of a new post as the API takes them; null values are left out.
     */
    public static Map<String, Object> toActivity(SerializableJobParams p, String activityType) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("activity_type", activityType);
        // Example: target null and id "p1" give target "p1".
        a.put("target", p.target != null ? p.target : p.id);
        a.put("parent", p.parentId);
        // meals show their calories text as the body
        a.put("body_str", p.comment != null ? p.comment : p.calories);
        a.put("show_target", p.showTarget);
        a.put("tags", p.tags);
        // False becomes null so that the removal below drops the key instead of sending false.
        a.put("daily_group", p.dailyGroup ? Boolean.TRUE : null);
        fillData(p, a);
        // Removes top-level nulls only; nulls inside the meal and workout maps stay in them.
        a.values().removeIf(v -> v == null);
        return a;
    }

    private static void fillData(SerializableJobParams p, Map<String, Object> a) {
        // Zero, negative and null durations are left out.
        if (p.duration != null && p.duration > 0) {
            a.put("duration", String.valueOf(p.duration));
        }
        // Only meals and workouts get a sub type and a data block; other types get neither.
        if (ActivityApiType.MEAL.equals(p.activityApiType)) {
            a.put("sub_type", p.category);
            Map<String, Object> meal = new LinkedHashMap<>();
            meal.put("ingredients", p.ingredients);
            meal.put("preparation", p.recipe);
            meal.put("nutrition_style", p.style);
            meal.put("calories", p.caloriesNum);
            a.put("meal_data", meal);
        } else if (ActivityApiType.WORKOUT.equals(p.activityApiType)) {
            String training = p.workoutTrainingType == null ? null : p.workoutTrainingType.value;
            a.put("sub_type", training);
            Map<String, Object> workout = new LinkedHashMap<>();
            workout.put("level", p.workoutLevel);
            workout.put("type", training);
            workout.put("workout_type", p.workoutType);
            workout.put("muscle", p.workoutMuscle);
            // Imported workout data takes precedence over the level, type and muscle fields.
            a.put("workout_data", p.workoutData != null ? p.workoutData : workout);
            a.put("workout_import", p.workoutImport);
            a.put("occurred_at", p.occurredAt);
        }
        // Only the first media item is sent, as the photo, and the post is marked as having no
        // video.
        if (!Empty.isEmptyList(p.media)) {
            Map<String, Object> media = new LinkedHashMap<>();
            media.put("photo", p.media.get(0));
            a.put("media", media);
            a.put("has_video", Boolean.FALSE);
        }
    }

    /**
     * The changes of an edit: each value given replaces the post's, removeMedia drops its media.
     */
    static List<PatchModel> toChanges(SerializableJobParams p) {
        Map<String, Object> a = new LinkedHashMap<>();
        // Unlike toActivity, an edit never includes parent, daily_group or a null activity type.
        if (p.activityApiType != null) {
            a.put("activity_type", p.activityApiType.getName());
        }
        a.put("target", p.target);
        a.put("body_str", p.comment != null ? p.comment : p.calories);
        a.put("show_target", p.showTarget);
        a.put("tags", p.tags);
        fillData(p, a);
        List<PatchModel> changes = new ArrayList<>();
        for (Map.Entry<String, Object> e : a.entrySet()) {
            // Skipping nulls keeps the post's current value for each field not given.
            if (e.getValue() != null) {
                changes.add(PatchModel.change(e.getKey(), e.getValue()));
            }
        }
        // Added after all the others, so it is the last change in the list.
        if (p.removeMedia) {
            changes.add(PatchModel.change("media", null));
        }
        return changes;
    }

    /**
     * Carries the object type, API type and comment; the target travels in the inherited title,
     * which the JobParams constructor reads.
     */
    public static class CreateActivityJobParams extends JobParams<CreateActivityJob> {
        public ObjectType objectType;
        public ActivityApiType apiType;
        public String comment;

        public CreateActivityJobParams(String eventId) {
            super(eventId);
        }

        public CreateActivityJobParams setObjectType(ObjectType objectType) {
            this.objectType = objectType;
            return this;
        }

        public CreateActivityJobParams setApiType(ActivityApiType apiType) {
            this.apiType = apiType;
            return this;
        }

        public CreateActivityJobParams setComment(String comment) {
            this.comment = comment;
            return this;
        }
    }
}
