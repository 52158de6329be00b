package de.lorletec.ui.woym.model;

import android.app.Activity;
import android.net.Uri;
import android.text.Spannable;

import com.birbit.android.jobqueue.JobManager;

import de.brisarex.model.Tag;
import de.lorletec.BuildConfig;
import de.lorletec.api.enums.ActivityApiType;
import de.lorletec.api.enums.ObjectType;
import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.common.utils.Compare;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.jobs.JobsFactory;
import de.lorletec.core.jobs.SerializableJobParams;
import de.lorletec.core.jobs.activity.CreateActivityJob;
import de.lorletec.core.jobs.activity.event.OnCreateActivityEvent;
import de.lorletec.core.jobs.profile.CreateProfileActivityJob;
import de.lorletec.core.jobs.profile.event.OnCreateProfileActivityEvent;
import de.lorletec.core.jobs.profile.stream.CreateStatusJob;
import de.lorletec.core.jobs.profile.stream.OnCreateStatusEvent;
import de.lorletec.core.model.AutoSuggest;
import de.lorletec.core.model.Image;
import de.lorletec.core.model.ProfileApiType;
import de.lorletec.core.model.TrainingGoalEnum;
import de.lorletec.core.model.WorkoutTrainingLevelEnum;
import de.lorletec.core.model.activity.ShowTargetObject;
import de.lorletec.core.model.media.MediaUploadTypeEnum;
import de.lorletec.core.model.useractivity.UserActivity;
import de.lorletec.core.service.UploadService;
import de.lorletec.ui.view.AutoSuggestSpan;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Mutable holder for one post, meal or workout being created or edited, which also drives its own
 * creation jobs and listens on the event bus for their results. One instance handles only the job
 * events that carry its own eventId.
 */
public class WOYM implements Cloneable {
    public interface OnWOYMCreated {
        /**
         * Called once per selected timeline target; item is null when an existing entry should be
         * removed from that target.
         */
        void onItemChanged(UserActivity item, WOYM woym, String imgPath);
    }

    /**
     * Passed as imgPath to OnWOYMCreated so the receiver can tell which timeline an item belongs
     * to.
     */
    public static final String TARGET_PROFILE = "TARGET_PROFILE";
    public static final String TARGET_GYM = "TARGET_GYM";
    public static final String TARGET_GLOBAL = "TARGET_GLOBAL";
    public static final String TARGET_GLOBAL_APP = "TARGET_GLOBAL_APP";

    /**
     * These values are written to and read from a parcel as plain ints, so renumbering them
     * changes how saved instances are read back.
     */
    public static final int TYPE_POST = 0;
    public static final int TYPE_NUTRITION = 1;
    public static final int TYPE_WORKOUT = 2;

    /**
     * Type of WOYM: {@link #TYPE_POST}, {@link #TYPE_NUTRITION}, {@link #TYPE_WORKOUT}
     */
    public int type;
    /**
     * Type of ShowTarget
     */
    public ShowTargetObject show_target;
    /**
     * The event associated with this WOYM
     */
    public String eventId, activityId;
    /**
     * List of tags. Tags can also be detected through the spans of the {@link #textSpanned}
     */
    public ArrayList<AutoSuggest> tags;
    /**
     * List of images to be uploaded
     */
    public ArrayList<Image> images;
    /**
     * When false, edits to an existing item do not send tags, so the server-side tags stay as they
     * were.
     */
    public boolean changeTags;
    public int cachedImageWidth;


    /**
     * List of timeline indices: 0 global, 1 profile, 2 gym, 3 gym chain
     */
    public ArrayList<Integer> timelines;
    /**
     * Does the associated {@link #show_target} contain profile
     */
    public boolean hasProfile;
    /**
     * Does the associated {@link #show_target} contain gym
     */
    public boolean hasGym;
    /**
     * Does the associated {@link #show_target} contain global
     */
    public boolean hasGlobal;
    /**
     * Does the associated {@link #show_target} contain global (all gyms)
     */
    public boolean hasGymChain;
    /**
     * Base profile id
     */
    public String profileId;
    /**
     * Selected gym
     */
    public String poiId;
    /**
     * Actual id to use for sending the activity/post (either {@link #poiId} or {@link #profileId})
     */
    public String targetId;
    /**
     * Whether this object is existing or new
     */
    public boolean exists;

    /**
     * Duration in seconds, matching how workoutDuration is set by initWorkout.
     */
    public long nutritionDuration;
    public String nutritionCategory;
    public String nutritionRecipe;
    public String nutritionCalories;
    public Float nutritionCaloriesNum;
    public String nutritionIngredients;
    public String nutritionStyle;
    /**
     * The input for #type: {@link #TYPE_POST}. Sending a status
     */
    public String text; //TODO: do we still need text when we have spanned?
    public CharSequence textSpanned;
    /**
     * The input for #type: {@link #TYPE_WORKOUT}
     */
    public long workoutDuration;
    public String workoutCategory;
    public String workoutDescription;
    public String workoutLevel;
    public String workoutMuscle;
    public TrainingGoalEnum workoutTrainingType;
    public String workoutType;

    /**
     * Whether we should only share (the value in #shareActivityType) instead of creating a full activity
     */
    public boolean shareMode;
    /**
     * Must be set if #shareMode is true
     */
    public ObjectType shareActivityType;

    /**
     * Number of pending jobs
     */
    public int mJobsInProgress;
    /**
     * Callback for updating views when something is created
     */
    public OnWOYMCreated mCallback;
    /**
     * Activity the creation was started from
     */
    public Activity mActivity;
    /**
     * Our event bus
     */
    public EventBus mBus;

    /**
     * A fresh random eventId per instance is what ties job result events back to this object in
     * onItemCreated. A clone shares it, so both copies react to the same events.
     */
    public WOYM() {
        eventId = UUID.randomUUID().toString();
    }

    /**
     * Set this to a single image with #url
     *
     * @param data     not used
     * @param uri      not used
     * @param url      the url of the image
     * @param fromCamera not used
     */
    public void addImage(File data, Uri uri, String url, boolean fromCamera) {
        // Replaces any earlier images, so there is always at most one image after this call.
        images = new ArrayList<>(1);
        Image image = new Image();
        image.url = url;
        images.add(image);
    }

    /**
     * Sets the workout defaults: {@link de.lorletec.core.model.TrainingGoalEnum#exercise}, {@link WorkoutTrainingLevelEnum#starter} and
     * 5 minutes
     */
    public void initWorkout() {
        workoutTrainingType = TrainingGoalEnum.exercise;
        workoutLevel = WorkoutTrainingLevelEnum.starter.value;
        // Stored in seconds: 5 minutes gives 300.
        workoutDuration = TimeUnit.MINUTES.toSeconds(5);
    }

    public void clearWorkout() {
        workoutTrainingType = null;
        workoutCategory = null;
        workoutLevel = null;
        workoutMuscle = null;
        // -1 marks "no duration" here, which differs from the 0 that isEmpty checks for, so a
        // cleared workout does not count as empty.
        workoutDuration = -1;
        workoutType = null;
        workoutDescription = null;
    }

    /**
     * @return {@code true} if this object is considered empty and initial values are set
     */
    public boolean isEmpty() {
        // Every listed field has to be blank for this to return true; a single filled field makes
        // the object non-empty.
        return Empty.isEmptyText(text)
                && Empty.isEmptySequence(textSpanned)
                && Empty.isEmptyList(tags)
                && Empty.isEmptyList(images)

                && nutritionDuration == 0
                && Empty.isEmptyText(workoutLevel) && workoutDuration == 0 && Empty.isEmptyText(workoutType) && Empty.isEmptyText(workoutMuscle) && Empty.isEmptyText(workoutDescription)

                && nutritionStyle == null && Empty.isEmptyText(nutritionCategory) && Empty.isEmptyText(nutritionRecipe)
                && Empty.isEmptyText(nutritionCalories) && Empty.isEmptyNumber(nutritionCaloriesNum) && Empty.isEmptyText(nutritionIngredients);
    }

    @Override
    @SuppressWarnings("unchecked")
    public WOYM clone() {
        WOYM woym;
        try {
            woym = (WOYM) super.clone();
            if (!Empty.isEmptyList(tags)) {
                woym.tags = (ArrayList<AutoSuggest>) tags.clone();
            } else woym.tags = null;
            if (images != null) {
                woym.images = (ArrayList<Image>) images.clone();
            } else woym.images = null;
            if (!Empty.isEmptyList(timelines)) {
                woym.timelines = (ArrayList<Integer>) timelines.clone();
            } else woym.timelines = null;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
        return woym;
    }

    /**
     * Extracts tags from the text view
     *
     * @return list of all detected tags (both from the text view and from the #tags member)
     */
    public ArrayList<AutoSuggest> getAllTags() {
        // Span-derived tags come first, followed by the explicit tags list. The same tag can
        // appear twice if it is both a span and in the list.
        ArrayList<AutoSuggest> result = new ArrayList<>();
        // Only a Spannable carries AutoSuggestSpan markup; a plain CharSequence gives no span
        // tags.
        if (textSpanned instanceof Spannable) {
            Spannable spannable = (Spannable) textSpanned;
            AutoSuggestSpan[] spans = spannable.getSpans(0, spannable.length(), AutoSuggestSpan.class);
            if (spans.length > 0) {
                result = new ArrayList<>();
                for (AutoSuggestSpan span : spans) {
                    result.add(new AutoSuggest(span));
                }
            }
        }
        if (!Empty.isEmptyList(tags)) result.addAll(tags);
        return result;
    }

    public List<Tag> getTags() {
        // Returns null rather than an empty list when there are no tags.
        if (Empty.isEmptyList(tags)) return null;

        List<Tag> result = new ArrayList<>();
        for (AutoSuggest autoSuggest : tags) {
            result.add(autoSuggest.asTag());
        }
        return result;
    }

    /**
     * Updates the state of hasGlobal, hasProfile, hasGym and hasGymChain of this object
     */
    public void initTargets() {
        // Reset first so that flags from an earlier call do not survive when timelines changes. A
        // null timelines list throws here.
        hasGlobal = hasGymChain = hasProfile = hasGym = false;
        for (Integer timeline : timelines) {
            // Indices follow the field doc: 0 global, 1 profile, 2 gym, 3 gym chain. Other values
            // are ignored.
            switch (timeline) {
                case 0:
                    hasGlobal = true;
                    break;
                case 1:
                    hasProfile = true;
                    break;
                case 2:
                    hasGym = true;
                    break;
                case 3:
                    hasGymChain = true;
                    break;
            }
        }
    }

    public boolean workoutIsWorkout() {
        return TrainingGoalEnum.workout.equals(workoutTrainingType);
    }

    public ShowTargetObject createShowTarget() {
        // Stays null when only the profile is targeted, since a profile post needs no extra stream
        // target.
        ShowTargetObject value = null;
        if (hasGym || hasGlobal || hasGymChain) {
            value = new ShowTargetObject();
            if (hasGym) value.poi_stream = poiId;
            if (hasGlobal) value.global_stream = Boolean.TRUE;
            if (hasGymChain) {
                // The build flag picks which project stream id the gym chain target uses.
                value.project_stream = BuildConfig.ALT_PROJECT_STREAM ?
                        "prj::ccbd046b-68da-43ff-a15f-9b3297ed05d3" :
                        "prj::01f61104-4bde-431a-9c59-3a7e592cef22";
            }
        }
        return value;
    }

    /**
     * The #poiId is used only when the gym is the only target, otherwise the #profileId.
     *
     * @return id of the profile or poi, which will be used as the target location
     */
    public String createTargetId() {
        // Example: gym only gives poiId; gym plus profile gives profileId.
        return (hasGym && !hasProfile && !hasGlobal && !hasGymChain) ? poiId : profileId;
    }

    /**
     * Drops references to the callback and Activity so this object does not keep a finished screen
     * alive, and stops further bus delivery.
     */
    public void release() {
        mCallback = null;
        mActivity = null;
        if (mBus != null && mBus.isRegistered(this)) mBus.unregister(this);
    }

    public void startCreating(final Activity activity, JobManager jobManager, EventBus bus, OnWOYMCreated context) {
        // A closing Activity gets no jobs and no bus registration.
        if (activity == null || activity.isFinishing()) return;

        mCallback = context;
        mActivity = activity;
        mBus = bus;
        // Registering delivers sticky events right away, so results posted before this call are
        // still handled.
        if (bus != null) bus.register(this);

        // Share mode skips the create and edit paths and starts its job directly, without
        // uploading images.
        if (shareMode) {
            initTargets();
            createShare(jobManager);
            return;
        }

        // An existing item is patched in place by activityId and uses the stored targetId and
        // show_target instead of recomputing them.
        if (exists) {
            SerializableJobParams edit = JobsFactory.create(CreateActivityJob.class, eventId)
                    .id(activityId)
                    .target(targetId)
                    .show_target((show_target))
                    .patch(true);

            if (changeTags) {
                edit.tags(getAllTags());
            }

            // A first guess at the API type from the targets; nutrition and workout replace it
            // below with MEAL or WORKOUT.
            if (hasGlobal && !hasGym) {
                edit.activityApiType(ActivityApiType.GLOBAL_STATUS);
            } else if (hasProfile || hasGymChain) {
                edit.activityApiType(ActivityApiType.STATUS);
            } else {
                edit.activityApiType(ActivityApiType.COMMENT);
            }
            switch (type) {
                case TYPE_POST:
                    edit.comment(text);
                    break;
                case TYPE_NUTRITION:
                    edit.ingredients(nutritionIngredients).calories(nutritionCalories).caloriesNum(nutritionCaloriesNum)
                            .recipe(nutritionRecipe)
                            .style(nutritionStyle)
                            .category(nutritionCategory).duration(nutritionDuration)
                            .activityApiType(ActivityApiType.MEAL);
                    break;
                case TYPE_WORKOUT:
                    edit.workoutIsWorkout(workoutTrainingType).comment(workoutDescription)
                            .workoutMuscle(workoutMuscle)
                            .workoutLevel(workoutLevel)
                            .workoutType(workoutType)
                            .duration(workoutDuration)
                            .activityApiType(ActivityApiType.WORKOUT);
                    break;
            }

            // null images means leave media as it is; an empty list means remove the current
            // media.
            if (images != null) {
                if (images.isEmpty()) {
                    edit.removeMedia(true);
                } else {
                    // Upload type has to be set before startJobs hands the images to the upload
                    // service.
                    if (type == TYPE_NUTRITION)
                        for (Image image : images) {
                            image.mediaUploadType = MediaUploadTypeEnum.MEAL_IMAGE;
                        }
                    else if (type == TYPE_WORKOUT) {
                        for (Image image : images) {
                            image.mediaUploadType = MediaUploadTypeEnum.TRAINING_IMAGE;
                        }
                    }
                    edit.cachedImageWidth(cachedImageWidth);
                }
            }

            startJobs(jobManager, activity, edit);

        } else {
            // Targets have to be derived from timelines before the create methods read the has*
            // flags.
            initTargets();
            switch (type) {
                case TYPE_POST:
                    createPost(activity, jobManager);
                    break;
                case TYPE_NUTRITION:
                    createNutrition(activity, jobManager);
                    break;
                case TYPE_WORKOUT:
                    createWorkout(activity, jobManager);
                    break;
            }
        }
    }

    private void createPost(Activity activity, JobManager jobManager) {
        SerializableJobParams params;
        // Posts that reach profile, gym or chain go out as a profile activity; global-only posts
        // use the status job.
        if (hasProfile || hasGym || hasGymChain) {
            params = JobsFactory
                    .create(CreateProfileActivityJob.class, eventId)
                    .tags(tags)
                    .comment(text)
                    .show_target(createShowTarget())
                    .profileApiType(ProfileApiType.STATUS)
                    .id(profileId);
        } else {
            params = JobsFactory.create(CreateStatusJob.class, eventId).tags(tags)
                    .comment(text)
                    .show_target(createShowTarget())
                    .id(profileId);
        }
        // The daily group is applied to every new item, for both job kinds.
        startJobs(jobManager, activity, params.dailyGroup());
    }

    private void createNutrition(Activity activity, JobManager jobManager) {
        SerializableJobParams createActivity = JobsFactory.create(CreateActivityJob.class, eventId)
                .ingredients(nutritionIngredients)
                .calories(nutritionCalories)
                .caloriesNum(nutritionCaloriesNum)
                .recipe(nutritionRecipe)
                .style(nutritionStyle)
                .category(nutritionCategory).duration(nutritionDuration)
                .activityApiType(ActivityApiType.MEAL)
                .show_target(createShowTarget())
                .tags(tags).dailyGroup()
                .id(profileId);

        // Marked as meal images so the upload service stores them as such before running the job.
        if (!Empty.isEmptyList(images)) {
            for (Image image : images) {
                image.mediaUploadType = MediaUploadTypeEnum.MEAL_IMAGE;
            }
        }
        startJobs(jobManager, activity, createActivity);
    }

    private void createWorkout(Activity activity, JobManager jobManager) {
        SerializableJobParams createActivity = JobsFactory.create(CreateActivityJob.class, eventId)
                .duration(workoutDuration)
                .comment(workoutDescription)
                .workoutIsWorkout(workoutTrainingType)
                .workoutMuscle(workoutMuscle)
                .workoutLevel(workoutLevel)
                .workoutType(workoutType)
                .activityApiType(ActivityApiType.WORKOUT)
                .show_target((createShowTarget()))
                .tags(tags).dailyGroup()
                .id(profileId);

        // Marked as training images so the upload service stores them as such before running the
        // job.
        if (!Empty.isEmptyList(images)) {
            for (Image image : images) {
                image.mediaUploadType = MediaUploadTypeEnum.TRAINING_IMAGE;
            }
        }
        startJobs(jobManager, activity, createActivity);
    }

    private void createShare(JobManager jobManager) {
        SerializableJobParams action = JobsFactory.create(CreateActivityJob.class, eventId)
                .comment(text)
                .activityApiType(ActivityApiType.SHARE)
                .objectType(shareActivityType)
                .show_target(createShowTarget())
                .id(activityId);

        jobManager.addJobInBackground(action.build());
    }

    private void startJobs(JobManager jobManager, Activity activity, SerializableJobParams job) {
        // With no images the job is handed to the job manager directly; otherwise the upload runs
        // first and then starts the job, so the item never refers to media that is missing.
        if (Empty.isEmptyList(images)) {
            jobManager.addJobInBackground(job.build());
        } else {
            // images have to be uploaded first, the upload service then runs the job
            UploadService.builder(eventId).imageList(images).job(job).start(activity);
        }
    }

    /**
     * With add false, a removal is reported only for existing items, since a new item was never
     * shown on that target.
     */
    private void addUpdateRemoveItem(boolean add, String imgPath, final UserActivity item) {
        if (add) {
            mCallback.onItemChanged(item, this, imgPath);
        } else if (exists) {
            mCallback.onItemChanged(null, this, imgPath);
        }
    }

    /**
     * Will be called with event because sticky is set to true
     *
     * @param event event
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onCreateGymTimelineEvent(OnCreateActivityEvent event) {
        onItemCreated(event);
    }

    /**
     * Will be called with event because sticky is set to true
     *
     * @param event event
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onCreateGlobalTimelineEvent(OnCreateStatusEvent event) {
        onItemCreated(event);
    }

    /**
     * Will be called with event because sticky is set to true
     *
     * @param event event
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onCreateProfileTimelineEvent(OnCreateProfileActivityEvent event) {
        onItemCreated(event);
    }

    /**
     * If current job is the same as the one in this instance it will handle it. Updates the UI by calling
     * {@link #addUpdateRemoveItem(boolean, String, de.lorletec.core.model.useractivity.UserActivity)}
     */
    private void onItemCreated(BaseEventIdJobEvent<UserActivity> event) {
        // Each sticky event is meant for the WOYM with the same eventId; others are left on the
        // bus for their owner.
        if (!Compare.areEqual(eventId, event.eventId)) return;

        // Removed before handling so the sticky event is not delivered again on a later
        // registration.
        mBus.removeStickyEvent(event);

        // On error the UI is not updated and the bus stays registered.
        if (event.handleError(mActivity, eventId)) {
            return;
        }

        // One callback per timeline, so an item shown on several targets is added or removed on
        // each of them.
        if (mCallback != null) {
            addUpdateRemoveItem(hasGym, TARGET_GYM, event.data);
            addUpdateRemoveItem(hasGlobal, TARGET_GLOBAL, event.data);
            addUpdateRemoveItem(hasGymChain, TARGET_GLOBAL_APP, event.data);
            addUpdateRemoveItem(hasProfile, TARGET_PROFILE, event.data);
        }

        // Unregisters once the pending-job count reaches zero or below; with a count of 0 the
        // first result already triggers it.
        if (--mJobsInProgress <= 0) {
            release();
        }
    }
}
