/*
 * Collects everything a job that creates or edits a post needs in one Serializable object. Chained
 * setters fill it, each returning this, and several setters are aliases that write the same field.
 * jobClass and eventId are fixed at construction. build() then creates the job by reflection,
 * passing this object to the job's constructor. Java serialization skips the transient fields:
 * show target, tags, imported workout data and source, and media. After a serialized round trip
 * those fields are null, while the plain fields survive.
 */
package de.lorletec.core.jobs;

import de.lorletec.api.enums.ActivityApiType;
import de.lorletec.api.enums.ObjectType;
import de.lorletec.api.modelnoproguard.activity.WorkoutData;
import de.lorletec.api.modelnoproguard.activity.WorkoutImport;
import de.lorletec.core.model.AutoSuggest;
import de.lorletec.core.model.ProfileApiType;
import de.lorletec.core.model.TrainingGoalEnum;
import de.lorletec.core.model.activity.ShowTargetObject;
import de.lorletec.core.model.media.Media;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The values of a post a job creates or changes (text, targets, tags, meal or workout data,
 * media), set fluently; {@link #build()} creates the job with them. The upload service keeps them
 * while it uploads the post's images and then adds the uploaded media.
 */
public class SerializableJobParams implements Serializable {

    /**
     * The class build() instantiates; it needs a public constructor taking this class.
     */
    public final Class<? extends LSJob> jobClass;
    /**
     * CreateActivityJob passes it to its superclass as the event id.
     */
    public final String eventId;

    /**
     * The target of a new post (e.g. the profile or the shared object), or the post itself when
     * it is changed ({@link #patch}).
     */
    public String id;
    /**
     * When set, it is sent as the new post's target in place of id.
     */
    public String target;
    /**
     * Sent as the post's parent on creation only; toChanges does not include it.
     */
    public String parentId;
    /**
     * When true, CreateActivityJob patches the post named by id instead of creating one.
     */
    public boolean patch;
    public transient ShowTargetObject showTarget;
    public transient ArrayList<AutoSuggest> tags;
    public ActivityApiType activityApiType;
    public ProfileApiType profileApiType;
    public ObjectType objectType;
    public String comment;
    /**
     * Only true is sent, as daily_group; false leaves the key out.
     */
    public boolean dailyGroup;

    public String ingredients;
    /**
     * calories is text, used as the post body when there is no comment. caloriesNum is the number
     * sent in the meal data.
     */
    public String calories;
    public Float caloriesNum;
    public String recipe;
    public String style;
    public String category;
    /**
     * In seconds; null or negative: none.
     */
    public Long duration;

    /**
     * Its value string becomes both the workout's sub type and its type.
     */
    public TrainingGoalEnum workoutTrainingType;
    public String workoutMuscle;
    public String workoutLevel;
    public String workoutType;
    /**
     * A workout recorded elsewhere: its measured values, where it comes from, when it began.
     */
    public transient WorkoutData workoutData;
    public transient WorkoutImport workoutImport;
    /**
     * Sent as occurred_at for workouts only.
     */
    public Date occurredAt;

    /**
     * On an edit, adds a change that sets the post's media to null.
     */
    public boolean removeMedia;
    public int cachedImageWidth;
    public int cachedImageHeight;
    /**
     * The uploaded images of the post.
     */
    public transient List<Media> media;

    SerializableJobParams(Class<? extends LSJob> jobClass, String eventId) {
        this.jobClass = jobClass;
        this.eventId = eventId;
    }

    /**
     * For a new post, id is the target unless target is set; for an edit, it names the post
     * itself.
     */
    public SerializableJobParams id(String id) {
        this.id = id;
        return this;
    }

    /**
     * Alias of id(String); both write the same field.
     */
    public SerializableJobParams targetId(String id) {
        return id(id);
    }

    public SerializableJobParams target(String target) {
        this.target = target;
        return this;
    }

    public SerializableJobParams parentId(String parentId) {
        this.parentId = parentId;
        return this;
    }

    public SerializableJobParams show_target(ShowTargetObject showTarget) {
        this.showTarget = showTarget;
        return this;
    }

    public SerializableJobParams patch(boolean patch) {
        this.patch = patch;
        return this;
    }

    public SerializableJobParams tags(ArrayList<AutoSuggest> tags) {
        this.tags = tags;
        return this;
    }

    public SerializableJobParams activityApiType(ActivityApiType type) {
        this.activityApiType = type;
        return this;
    }

    /**
     * Alias of activityApiType(ActivityApiType).
     */
    public SerializableJobParams type(ActivityApiType type) {
        return activityApiType(type);
    }

    public SerializableJobParams profileApiType(ProfileApiType type) {
        this.profileApiType = type;
        return this;
    }

    public SerializableJobParams objectType(ObjectType objectType) {
        this.objectType = objectType;
        return this;
    }

    public SerializableJobParams comment(String comment) {
        this.comment = comment;
        return this;
    }

    /**
     * Alias of comment(String); text and comment share one field.
     */
    public SerializableJobParams text(String text) {
        return comment(text);
    }

    /**
     * Groups the new post with the owner's other posts of the day.
     */
    public SerializableJobParams dailyGroup() {
        // Nothing sets it back to false, so a params object stays grouped once this is called.
        this.dailyGroup = true;
        return this;
    }

    public SerializableJobParams ingredients(String ingredients) {
        this.ingredients = ingredients;
        return this;
    }

    public SerializableJobParams calories(String calories) {
        this.calories = calories;
        return this;
    }

    public SerializableJobParams caloriesNum(Float caloriesNum) {
        this.caloriesNum = caloriesNum;
        return this;
    }

    public SerializableJobParams recipe(String recipe) {
        this.recipe = recipe;
        return this;
    }

    public SerializableJobParams style(String style) {
        this.style = style;
        return this;
    }

    public SerializableJobParams category(String category) {
        this.category = category;
        return this;
    }

    /**
     * Boxed into the Long field. Only a value above zero is sent, as decimal text: 1800 becomes
     * "1800", while 0 is left out.
     */
    public SerializableJobParams duration(long seconds) {
        this.duration = seconds;
        return this;
    }

    /**
     * Sets the training goal, not a flag; null leaves the workout's sub type out.
     */
    public SerializableJobParams workoutIsWorkout(TrainingGoalEnum trainingType) {
        this.workoutTrainingType = trainingType;
        return this;
    }

    public SerializableJobParams workoutMuscle(String muscle) {
        this.workoutMuscle = muscle;
        return this;
    }

    public SerializableJobParams workoutLevel(String level) {
        this.workoutLevel = level;
        return this;
    }

    public SerializableJobParams workoutType(String type) {
        this.workoutType = type;
        return this;
    }

    /**
     * Sets all three together. workoutData, when non-null, replaces the workout map built from
     * level, type and muscle.
     */
    public SerializableJobParams importedWorkout(WorkoutData data, WorkoutImport source, Date occurredAt) {
        this.workoutData = data;
        this.workoutImport = source;
        this.occurredAt = occurredAt;
        return this;
    }

    public SerializableJobParams removeMedia(boolean removeMedia) {
        this.removeMedia = removeMedia;
        return this;
    }

    /**
     * Sets the width only; cachedImageSize sets both.
     */
    public SerializableJobParams cachedImageWidth(int width) {
        this.cachedImageWidth = width;
        return this;
    }

    public SerializableJobParams cachedImageSize(int width, int height) {
        this.cachedImageWidth = width;
        this.cachedImageHeight = height;
        return this;
    }

    /**
     * Only the first item is sent, as the photo.
     */
    public SerializableJobParams media(List<Media> media) {
        this.media = media;
        return this;
    }

    /**
     * @return the job, which posts its event sticky so a screen that registers late still gets it
     */
    public LSJob build() {
        try {
            // getConstructor finds only a public constructor, so a job whose constructor is not
            // public fails the lookup.
            LSJob job = jobClass.getConstructor(SerializableJobParams.class).newInstance(this);
            job.setSticky(true);
            return job;
        } catch (ReflectiveOperationException e) {
            // Every reflective failure is rethrown unchecked with its cause, including an
            // exception thrown inside the job's constructor, which arrives as
            // InvocationTargetException.
            throw new IllegalStateException(jobClass + " takes no SerializableJobParams", e);
        }
    }
}
