/*
 * Builds the view model for one feed entry from a UserActivity, a Coupon or plain text, and turns
 * it back into a WOYM for editing. The UserActivity constructors chain down to fillActivity and
 * then fill date, counts, author, child posts, livestream data, image and either share, nutrition,
 * workout or comment content. Several helpers depend on state set earlier: fillAuthor reads refs,
 * mTarget and avatarSize, and toImageEnd copies the current id, owner and social counters onto the
 * image. Image data is held both in the deprecated flat fields and in an Image object, and the
 * getters prefer one or the other case by case. init must run before counts are formatted because
 * the labels are static.
 */
package de.lorletec.ui.home.model;

import android.content.res.Resources;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import de.fitmitlisa.R;
import de.lorletec.api.enums.ObjectType;
import de.lorletec.api.model.StreamItemType;
import de.lorletec.api.modelnoproguard.Coupon;
import de.lorletec.api.modelnoproguard.MediaSimple;
import de.lorletec.api.modelnoproguard.activity.WorkoutData;
import de.lorletec.api.modelnoproguard.media.MediaContainerRoutine;
import de.lorletec.api.modelnoproguard.profile.NutritionStyle;
import de.lorletec.api.modelnoproguard.routine.Routine;
import de.lorletec.common.images.ImageSize;
import de.lorletec.common.images.ImageSizes;
import de.lorletec.common.utils.Compare;
import de.lorletec.common.utils.DateUtils;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.utils.ResourcesCache;
import de.lorletec.common.utils.Strings;
import de.lorletec.core.db.model.UserProfile;
import de.lorletec.core.model.ActivityType;
import de.lorletec.core.model.AutoSuggest;
import de.lorletec.core.model.Image;
import de.lorletec.core.model.MealTypeEnum;
import de.lorletec.core.model.Photomission;
import de.lorletec.core.model.References;
import de.lorletec.core.model.TrainingGoalEnum;
import de.lorletec.core.model.WorkoutTrainingLevelEnum;
import de.lorletec.core.model.activity.ShowTargetObject;
import de.lorletec.core.model.base.BaseModel;
import de.lorletec.core.model.base.UnknownModel;
import de.lorletec.core.model.courses.Course;
import de.lorletec.core.model.courses.Livestream;
import de.lorletec.core.model.gyms.Poi;
import de.lorletec.core.model.media.Media;
import de.lorletec.core.model.media.MediaContainer;
import de.lorletec.core.model.news.News;
import de.lorletec.core.model.user.Profile;
import de.lorletec.core.model.useractivity.MealData;
import de.lorletec.core.model.useractivity.UserActivity;
import de.lorletec.ui.profile.model.ProfileItem;
import de.lorletec.ui.view.AutoSuggestSpan;
import de.lorletec.ui.woym.model.WOYM;
import de.lorletec.utils.ApiUtils;
import de.lorletec.utils.ImageUtils;
import de.lorletec.utils.MediaUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.ocpsoft.prettytime.PrettyTime;

public class StreamItem {

    /**
     * Count labels shared by all items; they stay null until init runs, and setCommentsSharesCount
     * then puts the text "null" into commentsShares.
     */
    private static String shareStr;
    private static String sharesStr;
    private static String commentStr;
    private static String commentsStr;

    private static int clickableColor;
    private static int clickedBgColor;

    /**
     * Each label is lowercased and prefixed with a space, so appending it to a number gives text
     * like "3" followed by " comments".
     */
    public static void init(Resources r) {
        commentStr = " " + r.getString(R.string.comment).toLowerCase();
        commentsStr = " " + r.getString(R.string.comments).toLowerCase();
        shareStr = " " + r.getString(R.string.share).toLowerCase();
        sharesStr = " " + r.getString(R.string.shares).toLowerCase();

        clickableColor = r.getColor(R.color.feed_clickable);
        clickedBgColor = r.getColor(R.color.feed_clicked_bg);
    }

    public String id;
    public String parentId;

    /**
     * For comment items this sets the nesting depth that buildCommentText turns into dots; for
     * routines it holds the activity's day.
     */
    public int commentLevel;
    public String userAvatar;
    public String userId;
    public String userName;

    public String comment;
    public CharSequence commentSpanned;
    public CharSequence categorySpanned;

    public TrainingGoalEnum workoutTrainingType;
    public WorkoutTrainingLevelEnum workoutLevel;

    /**
     * Filled from getBodyNum for meals and plain posts, and rounded with Math.round when copied to
     * an image's rateCount.
     */
    public float rate;

    public boolean isSaved;
    public boolean isLiked;
    public boolean isRated;
    public boolean isShared;

    public int likes;
    public int commentsCount;
    public int sharesCount;

    public boolean commentsLoaded;
    public boolean detailsLoaded;
    /**
     * Text built by setCommentsSharesCount from commentsCount and sharesCount.
     */
    public String commentsShares;

    public boolean isVideoBroken;
    public boolean updatingVideoInProgress;

    public boolean isSourceLivestreamPlayling;
    public boolean isSourceLivestream;
    public boolean isSourcePoi;

    /**
     * Flat image data; toImage builds an Image from these fields when image is still null.
     */
    @Deprecated
    public String cloudinaryId;

    @Deprecated
    public String cloudinaryName;

    @Deprecated
    public String imageUrl;

    @Deprecated
    public String videoUrl;

    @Deprecated
    public Media video;

    @Deprecated
    public int width;

    @Deprecated
    public int height;

    @Deprecated
    public boolean isVideo;

    public String date;
    /**
     * Only set on child items in fillChilds, where it orders the children.
     */
    public Date created;

    /**
     * fillWorkout and fillNutrition each set one of these flags and clear the other.
     */
    public boolean isWorkout;
    public boolean isNutrition;
    public MealTypeEnum nutritionCategory;
    public NutritionStyle nutritionStyle;
    public Float nutritionCalories;
    public String nutritionIngredients;
    public String nutritionPreparation;
    public String nutritionDuration;

    public CharSequence summary;

    public Image image;

    /**
     * The avatar image
     */
    public Image image2;

    public boolean pendingBlink;

    /**
     * Items built from the activity's daily posts, sorted by fillChilds.
     */
    public ArrayList<StreamItem> childs;
    public StreamItem parent;
    public ActivityType type;
    public StreamItemType itemType;

    /**
     * True only when comment and userId are both empty and either there is no image or
     * cloudinaryId is empty; an item with a set image but no cloudinaryId still counts as empty.
     */
    public boolean isEmpty() {
        return Empty.isEmpty(comment) && Empty.isEmpty(userId) && (image == null || Empty.isEmpty(cloudinaryId));
    }
    public boolean editMode;

    public boolean isRoutine;

    /**
     * Set from refs.getTarget(), and only when refs is non-null; mSource holds either the
     * UserActivity or, for routines, the Routine from refs.
     */
    public BaseModel mTarget;
    public Object mSource;
    /** can access target poi, target user or target course if needed */
    public References refs;

    /**
     * True when this item is shown as a comment
     */
    public boolean isComment;

    /**
     * View type used when binding the item
     */
    public int viewType;
    public ArrayList<AutoSuggest> tags;

    /**
     * Both sizes are read by fillAuthor and the image builders, so constructors must set them
     * before calling those.
     */
    public int avatarSize;
    public ArrayList<StreamItem> comments;
    public ImageSize imageSize;

    /**
     * Uses the two-argument constructor, so avatarSize is 0 and imageSize is null while fillAuthor
     * and fillImage run; the image is built from the given sizes instead.
     */
    public static ArrayList<StreamItem> fromList(List<UserActivity> activity, PrettyTime pt, ImageSizes sizes) {
        if (Empty.isEmptyList(activity)) {
            return new ArrayList<>();
        }
        ArrayList<StreamItem> items = new ArrayList<>();
        for (UserActivity a : activity) {
            StreamItem si = new StreamItem(a, pt);
            si.fillAuthor();
            si.fillImage(a, sizes, null, true);
            items.add(si);
        }
        return items;
    }

    /**
     * Fills the author name and avatar if possible.
     */
    public void fillAuthor() {
        // Routine items get a fixed avatar and author name and skip the reference lookup.
        if (isRoutine) {
            userAvatar = MediaUtils.buildAvatarUrl("jvfzndlsv4ohn0lmsele", "appmaker", "prf::2adcac79-69b4-4451-954b-9a01076ac6c7", 0, 0, avatarSize);
            userName = "Routine Team";
            return;
        }

        // Without refs or with a non-UserActivity source, author fields stay as they are.
        if (refs != null && mSource instanceof UserActivity){
            if (mTarget instanceof Poi) {
                ActivityType at = ((UserActivity) mSource).getActivityType();
                // For these activity types on a POI target, the author is the acting owner; any
                // other activity type is shown as posted by the POI itself.
                if (ActivityType.ATTEND.equals(at) || ActivityType.COMMENT.equals(at) || ActivityType.WORKOUT.equals(at) || ActivityType.MEAL.equals(at) || ActivityType.SHARE.equals(at)) {
                    composeAuthorFromOwner(refs.getOwner(), avatarSize);
                }
                else {
                    Poi poi = (Poi) refs.getTarget();
                    composeAuthorFromPoi(poi, avatarSize);
                }
            }
            else if (mTarget instanceof UnknownModel && mTarget.source_object instanceof Livestream && refs.target_course_poi_id != null) {
                composeAuthorFromPoi(refs.target_course_poi_id, avatarSize);
            }
            else if (refs.getOwner() != null) {
                composeAuthorFromOwner(refs.getOwner(), avatarSize);
            }
            else if (mTarget instanceof Profile) {
                composeAuthorFromOwner((Profile) mTarget, avatarSize);
            }
        }
    }

    /**
     * A null owner leaves author fields unchanged.
     */
    private void composeAuthorFromOwner(Profile owner, int size) {
        if (owner == null) {
            return;
        }
        userAvatar = MediaUtils.getAvatarUrl(owner.getMedia(), owner.getId(), size);
        userName = owner.getUsername();
        userId = owner.getId();
    }

    /**
     * The POI must be non-null; besides the author data, this marks the item as coming from a POI.
     */
    private void composeAuthorFromPoi(Poi poi, int size) {
        userAvatar = MediaUtils.getAvatarUrl(poi.getMedia(), poi.getId(), size);
        userName = poi.getTitle();
        userId = poi.getId();
        isSourcePoi = true;
    }

    /**
     * Plain text constructors: the remaining fields keep their default values, and no activity
     * data or counts are filled.
     */
    public StreamItem(String c, boolean isVideo) {
        this.comment = c;
        this.isVideo = isVideo;
    }

    public StreamItem(String comment) {
        this.comment = comment;
        this.isVideo = false;
    }

    public StreamItem(String parentId, String comment, String cloudinary_id) {
        this.parentId = parentId;
        this.comment = comment;
        this.cloudinaryId = cloudinary_id;
    }

    /**
     * A coupon item stores the coupon id and shows its code as the comment.
     */
    public StreamItem(Coupon c) {
        this.id = c.id;
        this.comment = c.coupon_code;
    }

    public StreamItem(String parentId, String comment) {
        this.parentId = parentId;
        this.comment = comment;
    }

    /**
     * Used for items that only carry a view type, without any content.
     */
    public StreamItem(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Parses duration as seconds and converts it to whole minutes, truncating, before formatting
     * with hour and minute labels; for example "5400" gives 90 minutes. Any failure, such as a
     * non-numeric or null string or a null source, returns the input unchanged.
     */
    public static String getDurationStr(String duration, ResourcesCache source) {
        String durationStr;
        try{
            long t = Long.parseLong(duration);
            String h = source.getString(R.string.hour_short2);
            String min = source.getString(R.string.min_short);
            durationStr = DateUtils.formatDuration(TimeUnit.SECONDS.toMinutes(t), h, min);
        } catch (Throwable th) {
            durationStr = duration;
        }
        return durationStr;
    }

    /**
     * Same formatting for a numeric duration; on failure it returns an empty string instead.
     */
    public static String getDurationStr(long durationSec, Resources res) {
        String durationStr = "";
        try{
            String h = res.getString(R.string.hour_short2);
            String min = res.getString(R.string.min_short);
            durationStr = DateUtils.formatDuration(TimeUnit.SECONDS.toMinutes(durationSec), h, min);
        } catch (Throwable th) {
        }
        return durationStr;
    }

    /**
     * Joins the colored meal category and nutrition style with " | ", skipping any null part; a
     * null rc yields an empty builder.
     */
    public static SpannableStringBuilder getNutritionShortDescr(MealTypeEnum category, NutritionStyle style, ResourcesCache rc) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (category != null && rc != null) {
            ssb.append(Strings.colored(rc.getString(category.title), rc.getColor(R.color.primary_text)));
        }
        if (style != null && rc != null) {
            if (ssb.length() > 0) {
                ssb.append(Strings.colored(" | ", rc.getColor(R.color.primary_text)));
            }
            ssb.append(Strings.colored(rc.getString(style.titleResId), rc.getColor(R.color.primary_text)));
        }
        return ssb;
    }

    /**
     * Appends to the given builder and returns it, adding " | " only when text already precedes.
     * Calories are rounded by %.0f, so 249.6 becomes "250 Kcal" when source is null, and zero or
     * negative calories are left out.
     */
    public CharSequence getAdditionalInfoEnd(SpannableStringBuilder ssb, String duration, Float calories, ResourcesCache source) {
        String durationStr = getDurationStr(duration, source);
        if (!Empty.isEmpty(durationStr)) {
            if (ssb.length() > 0) {
                ssb.append(" | ");
            }
            ssb.append(durationStr);
        }
        if (calories != null && calories > 0) {
            if (ssb.length() > 0) {
                ssb.append(" | ");
            }
            if (source == null) {
                ssb.append(String.format("%.0f Kcal", calories));
            }
            else {
                ssb.append(String.format("%.0f %s", calories, source.getString(R.string.kcal_capital)));
            }
        }
        return ssb;
    }

    /**
     * Checks if there is an image
     *
     * @return true when there is an image
     */
    public boolean hasImage() {
        // Checks both the flat cloudinaryId and the Image's cloudinaryId.
        return !Empty.isEmpty(this.cloudinaryId) || (image != null && !Empty.isEmpty(image.cloudinaryId));
    }

    public String getImageUrl() {
        // A set image always wins, even if its url is null; the flat imageUrl is used only when
        // there is no image.
        return image != null ? image.url : !Empty.isEmpty(imageUrl) ? imageUrl : null;
    }

    public String getVideoUrl() {
        // The precedence is reversed here: the flat videoUrl wins, and the image url is the
        // fallback.
        return !Empty.isEmpty(videoUrl) ? videoUrl : (image != null && !Empty.isEmpty(image.url)) ? image.url : null;
    }

    /**
     * Builds the category line shown for a shared activity. Meals default to the varied style and
     * workouts to the starter level when the activity has no meal or workout data. The toString
     * calls drop the color spans; other activity types return the plain body.
     */
    public CharSequence getCategorySpanned(UserActivity a, ResourcesCache source) {

        if (a == null) {
            return null;
        }

        if (ActivityType.MEAL.equals(a.getActivityType())) {
            NutritionStyle style = NutritionStyle.varied;
            Float cal = null;

            MealData d = a.meal_data;
            if (d != null) {
                style = NutritionStyle.getByValue(d.nutrition_style);
                cal = d.calories;
            }
            return getAdditionalInfoEnd(getNutritionShortDescr(MealTypeEnum.getByValue(a.subType), style, source), a.getDuration(), cal, source).toString();
        }

        if (ActivityType.WORKOUT.equals(a.getActivityType())) {
            WorkoutTrainingLevelEnum level = WorkoutTrainingLevelEnum.starter;
            WorkoutData d = a.workout_data;
            if (d != null) {
                level = WorkoutTrainingLevelEnum.getByValue(d.level);
            }
            return getAdditionalInfoEnd(getWorkoutShortDescr(TrainingGoalEnum.getByValue(a.subType), level, source), a.getDuration(), null, source).toString();
        }

        return a.getBody();
    }

    /**
     * Unlike the nutrition variant, rc is not null-checked, so it must be non-null whenever type
     * or level is set.
     */
    public static SpannableStringBuilder getWorkoutShortDescr(TrainingGoalEnum type, WorkoutTrainingLevelEnum level, ResourcesCache rc) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (type != null) {
            ssb.append(Strings.colored(rc.getString(type.title), rc.getColor(R.color.primary_text)));
        }
        if (level != null) {
            if (ssb.length() > 0) {
                ssb.append(Strings.colored(" | ", rc.getColor(R.color.primary_text)));
            }
            ssb.append(Strings.colored(rc.getString(level.title), rc.getColor(R.color.primary_text)));
        }
        return ssb;
    }

    /**
     * Returns comment, which fillNutrition sets from the activity body; toWoym reads the same body
     * into nutritionCalories.
     */
    public String getNutritionCalories() {
        return comment;
    }

    /**
     * Updates the stream item depending on the woymType.
     * <p/>
     *
     * @param a         the UserActivity object
     * @param woymType  the wrapper of the user activity
     * @param source    the resources for translations
     */
    public void update(UserActivity a, WOYM woymType, ResourcesCache source) {
        // Reapplies an edited WOYM to this item in place; mSource and type are refreshed from the
        // saved activity first.
        mSource = a;

        type = a.getActivityType();

        // Tags are replaced only when the edit has tags and they differ from the current ones; a
        // null tag list keeps the old tags.
        if (woymType.tags != null && !Compare.equalLists(woymType.tags, this.tags)) {
            // the tags did change
            tags = woymType.tags;
        }

        // When the edit carries images, the activity's first image replaces the current one and
        // takes the edited image's stats; both lists need at least one entry for get(0).
        if (woymType.images != null) {
            if (a.images != null) {
                image = a.images.get(0);
                // copy stats from the edited image
                image.copyStatsFrom(woymType.images.get(0));
                isVideo = image.isVideo;
            }
            else if (image != null) {
                image = null;
                isVideo = false;
            }

            // reset image stuff
            isVideoBroken = false;
            // The flat fields are cleared so toImage cannot later rebuild an image from stale
            // data.
            imageUrl = null;
            cloudinaryId = null;
            cloudinaryName = null;
        }

        // Case 0 treats the edit as a plain post, case 1 as nutrition and case 2 as workout; any
        // other value leaves the content fields as they are. For workouts, fillCategory leaves
        // categorySpanned unchanged.
        switch (woymType.type) {
            case 0:
                isWorkout = false;
                isNutrition = false;
                categorySpanned = null;
                // The spanned comment is rebuilt only when the body text actually changed.
                if (!Compare.equalStrings(comment, a.getBody())) {
                    comment = a.getBody();
                    commentSpanned = getCommentSpanned(comment, a);
                }
                break;
            case 1:
                fillNutrition(a);
                fillCategory(source);
                break;
            case 2:
                fillWorkout(a);
                fillCategory(source);
                break;
        }

        if (updatingVideoInProgress) {
            updatingVideoInProgress = false;
        }
    }

    /**
     * Status-like activity types take precedence over the workout and nutrition flags; any other
     * item, such as a LIKE with neither flag set, returns null.
     */
    public WOYM toWoym(int timelineId) {
        WOYM woym = null;
        if (ActivityType.GLOBAL_STATUS.equals(type) || ActivityType.COMMENT.equals(type) || ActivityType.STATUS.equals(type)) {
            woym = new WOYM();
            woym.type = WOYM.TYPE_POST;
        }
        else if (isWorkout) {
            woym = new WOYM();
            woym.type = WOYM.TYPE_WORKOUT;
            if (mSource != null) {
                // mSource is cast to UserActivity here, so a non-null mSource of another type
                // throws ClassCastException.
                UserActivity a = (UserActivity) mSource;
                woym.workoutDescription = a.getBody();
                woym.workoutDuration = Strings.parseNumber(a.getDuration());
                if (a.workout_data != null) {
                    woym.workoutLevel = a.workout_data.level;
                    woym.workoutTrainingType = TrainingGoalEnum.getByValue(a.workout_data.type);
                    woym.workoutType = a.workout_data.workout_type;
                    woym.workoutMuscle = a.workout_data.muscle;
                }
                // When the workout data has no usable training type, the activity's subType is
                // tried instead.
                if (woym.workoutTrainingType == null) {
                    woym.workoutTrainingType = TrainingGoalEnum.getByValue(a.subType);
                }
            }
        }
        else if (isNutrition) {
            woym = new WOYM();
            woym.type = WOYM.TYPE_NUTRITION;
            if (mSource != null) {
                UserActivity a = (UserActivity) mSource;
                if (a.meal_data != null) {
                    woym.nutritionIngredients = a.meal_data.ingredients;
                    woym.nutritionRecipe = a.meal_data.preparation;
                    woym.nutritionStyle = a.meal_data.nutrition_style;
                    woym.nutritionCaloriesNum = a.meal_data.calories;
                }
                woym.nutritionCalories = a.getBody();
                woym.nutritionCategory = a.subType;
                woym.nutritionDuration = Strings.parseNumber(a.getDuration());
            }
        }

        toWoymEnd(woym, timelineId);

        return woym;
    }

    /**
     * Fills the WOYM fields shared by all types. With show_target present, timelines get 0 for the
     * global stream, 2 for a POI stream and 3 for a project stream; for example, a global flag
     * plus a POI id gives [0, 2]. Without it, STATUS gives [1], COMMENT gives [2], and other types
     * leave timelines unset.
     */
    public void toWoymEnd(WOYM woym, int timelineId) {
        if (woym == null) {
            return;
        }
        if (mSource != null && mSource instanceof UserActivity) {
            ShowTargetObject show_target = ((UserActivity) mSource).show_target;
            if (show_target != null) {
                woym.timelines = new ArrayList<>();
                if (Boolean.TRUE.equals(show_target.global_stream)) {
                    woym.timelines.add(0);
                }
                if (!Empty.isEmpty(show_target.poi_stream)) {
                    woym.poiId = show_target.poi_stream;
                    woym.timelines.add(2);
                }
                if (!Empty.isEmpty(show_target.project_stream)) {
                    woym.timelines.add(3);
                }
            } else {
                ActivityType at = ((UserActivity) mSource).getActivityType();
                if (ActivityType.STATUS.equals(at)) {
                    woym.timelines = new ArrayList<>(1);
                    woym.timelines.add(1);
                } else if (ActivityType.COMMENT.equals(at)) {
                    woym.timelines = new ArrayList<>(1);
                    woym.timelines.add(2);
                }
            }
        }
        else {
            // An item without a UserActivity source falls back to the caller's timelineId.
            woym.timelines = new ArrayList<>(1);
            woym.timelines.add(timelineId);
        }
        // Likes, shares and rates point at their target: the type and id come from mTarget when
        // present, else from the parent activity.
        if (ActivityType.LIKE.equals(type) || ActivityType.SHARE.equals(type) || ActivityType.RATE.equals(type)) {
            if (mTarget != null) {
                woym.shareActivityType = ApiUtils.getObjectType(mTarget);
                woym.targetId = mTarget.getId();
            }
            else {
                woym.shareActivityType = ObjectType.ACTIVITY;
                woym.targetId = parentId;
            }
        } else {
            woym.shareActivityType = ObjectType.ACTIVITY;
        }
        woym.activityId = id;
        woym.text = comment;
        // A null commentSpanned leaves the WOYM's existing textSpanned untouched.
        if (commentSpanned != null) {
            woym.textSpanned = commentSpanned;
        }
        woym.profileId = userId;
        woym.exists = true;
        // WOYM tags are never null, so consumers can iterate without checks.
        if (tags == null) {
            woym.tags = new ArrayList<>();
        }
        else {
            woym.tags = tags;
        }
        // The images list always has exactly one entry: the existing image, or one built from this
        // item's data.
        woym.images = new ArrayList<>(1);
        if (image != null) {
            woym.images.add(image);
        }
        else {
            // build one
            Image i = new Image();
            i.type = ObjectType.ACTIVITY;
            i.id = id;
            i.targetId = parentId;
            i.ownerAvatar = userAvatar;
            i.ownerName = userName;
            i.ownerId = userId;
            i.socialDataLoaded = true;
            i.isLiked = isLiked;
            i.isRated = isRated;
            i.isShared = isShared;
            i.likeCount = likes;
            i.rateCount = Math.round(rate);
            i.shareCount = sharesCount;
            i.commentCount = commentsCount;
            i.description = comment;
            woym.images.add(i);
        }
    }

    /**
     * Fills only identity, references, type, source, parent and tags; the longer constructors add
     * date, counts and content.
     */
    public StreamItem(UserActivity activity) {
        fillActivity(activity);
    }

    /**
     * refs and mTarget must be set before fillType, which inspects mTarget.
     */
    private void fillActivity(UserActivity a) {
        id = a.getId();
        refs = a.getReferences();
        if (refs != null) {
            mTarget = refs.getTarget();
        }
        type = fillType(a);
        // The assignment sets isRoutine for every activity; a ROUTINE without refs falls through
        // to the last branch and uses the activity as its source.
        if ((isRoutine = (ActivityType.ROUTINE.equals(type))) && refs != null) {
            mSource = refs.routine;
        } else if (ActivityType.ROUTINE_REMINDER.equals(type)) {
            // Reminders are shown as routines, and the referenced routine is flagged as a
            // reminder; without refs, mSource stays null.
            isRoutine = true;
            if (refs != null) {
                if (refs.routine != null) {
                    refs.routine.isReminder = true;
                }
                mSource = refs.routine;
            }
        } else {
            mSource = a;
        }
        parentId = a.getTargetId();
        tags = a.getTags();
    }

    /**
     * An ATTEND activity whose target is a Photomission is reclassified as PHOTOMISSION; all other
     * types pass through.
     */
    private ActivityType fillType(UserActivity a) {
        if (refs != null && ActivityType.ATTEND.equals(a.getActivityType()) && mTarget instanceof Photomission) {
            return ActivityType.PHOTOMISSION;
        }
        return a.getActivityType();
    }

    /**
     * Fills icon image and image (image description)
     */
    public void fillImage(UserActivity a, ImageSizes sizes, ImageSize sizeMax, boolean fillOnlyDescr) {
        if (isRoutine) {
            if (refs != null && refs.routine != null) {
                Routine routine = refs.routine;
                // fill image
                MediaSimple ms = routine.getImageForStreams(sizeMax);
                if (ms != null) {
                    image = new Image(ms, imageSize);
                }
                // fill avatar
                if (routine.media != null && routine.media.icon != null) {
                    image2 = new Image(routine.media.icon, avatarSize);
                }
            }
        }
        else {
            MediaContainer mc = a.getMedia();

            if (mc == null) {
                return;
            }

            if (fillOnlyDescr) {
                image = new Image(mc, sizes);
            } else {
                isVideo = a.hasVideo();
                MediaSimple ms = MediaUtils.getMediaForSize(mc, imageSize);
                // getMediaForSize must return a non-null entry here, since its fields are read
                // without a check.
                imageUrl = ms.thumb;
                width = (int) ms.width;
                height = (int) ms.height;
                cloudinaryId = ms.cloudinary_id;
                cloudinaryName = ms.cloudinary_name;
                if (isVideo) {
                    // find video
                    video = mc.getVideo();
                    // For videos the playable url is the sized media's url, while imageUrl keeps
                    // its thumb as the preview.
                    videoUrl = ms.url;
                }

                toImage(imageSize);
            }
        }
    }

    public StreamItem(UserActivity a, UserProfile user, PrettyTime pt) {
        this(a, pt);
        setUser(user);
    }

    /**
     * Base chain: references and type, then relative date, like, comment and share counters, then
     * comment text.
     */
    public StreamItem(UserActivity a, PrettyTime pt) {
        this(a);
        fillDate(a, pt);
        fillCommentsSharesCount(a);
        fillComment(a);
    }

    /**
     * Routines show their title in nutritionIngredients and their short description as the
     * comment; other items use the activity body with tag spans.
     */
    private void fillComment(UserActivity a) {
        if (isRoutine) {
            // routines show their title and short description instead of a comment
            if (refs != null && refs.routine != null) {
                nutritionIngredients = refs.routine.getTitle();
                comment = refs.routine.getShortDesc();
                commentSpanned = refs.routine.getShortDescHtml();
            }
        }
        else {
            comment = a.getBody();
            commentSpanned = getCommentSpanned(comment, a);
        }
    }

    public StreamItem(UserActivity a, UserProfile user, PrettyTime pt, boolean isComment, ImageSize maxImage) {
        this(a, user, pt, isComment, maxImage, null);
    }

    public StreamItem(UserActivity a, UserProfile user, PrettyTime pt, boolean isComment, ImageSize maxImage, ResourcesCache source) {
        this(a, user, pt, maxImage, source);
        this.isComment = isComment;
    }

    /**
     * After the image-size chain, the given user becomes the author of this item and of every
     * child.
     */
    public StreamItem(UserActivity a, UserProfile user, PrettyTime pt, ImageSize maxImage, ResourcesCache source) {
        this(a, pt, maxImage, source);
        setUser(user);
        if (!Empty.isEmptyList(childs)) {
            for (StreamItem child : childs) {
                child.setUser(user);
            }
        }
        // A shared News article gets a summary of the bold user name followed by a localized
        // phrase; source must be non-null here.
        if(ActivityType.SHARE.equals(type) && mTarget instanceof News){
            summary = new SpannableStringBuilder(Strings.bold(userName)).append(" ").append(source.getString(R.string.share_this_article));
        }
    }

    public StreamItem(UserActivity a, PrettyTime pt, ImageSize imageSize, ResourcesCache source) {
        // The boolean passed here is fillAuthor, so this path skips author filling and uses avatar
        // size 0.
        this(a, pt, false, imageSize, 0, source);
    }

    public StreamItem(UserActivity a, PrettyTime pt, ImageSizes sizes, ResourcesCache source) {
        this(a, pt, false, sizes.imageWidth, sizes.avatarSize, source);
    }

    public StreamItem(UserActivity a, PrettyTime pt, boolean isComment, boolean fillAuthor, ImageSize imageSize, int avatarSize) {
        this(a, pt, isComment, fillAuthor, imageSize, avatarSize, null);
    }

    public StreamItem(UserActivity a, PrettyTime pt, boolean isComment, boolean fillAuthor, ImageSize imageSize, int avatarSize, ResourcesCache source) {
        this(a, pt, fillAuthor, imageSize, avatarSize, source);
        this.isComment = isComment;
    }

    /**
     * Order matters: fillBase sets type, refs and counts; the sizes must be set before fillAuthor
     * reads avatarSize; livestream items return early, so they skip image and comment filling and
     * keep the course title as the comment.
     */
    public StreamItem(UserActivity a, PrettyTime pt, boolean fillAuthor, ImageSize imageSize, int avatarSize, ResourcesCache source) {
        fillBase(a, pt);
        this.imageSize = imageSize;
        this.avatarSize = avatarSize;

        if (fillAuthor) {
            fillAuthor();
        }

        fillChilds(a, pt, source);

        fillLivestream();
        if (isSourceLivestream) {
            return;
        }

        if (isRoutine) {
            // Routines reuse commentLevel for the activity's day.
            commentLevel = a.day;
            fillImage(a, null, imageSize, false);
            fillComment(a);
        }
        else {
            if (ActivityType.SHARE.equals(type)) {
                // Shares take their image and category from the shared target and skip fillImage.
                fillShare(a, imageSize, source, false);
            } else {
                fillImage(a, null, null, false);
                if (ActivityType.MEAL.equals(type)) {
                    rate = a.getBodyNum();
                    fillNutrition(a);
                } else if (ActivityType.WORKOUT.equals(type)) {
                    // Workouts imported from the one source named by this literal are marked with
                    // their own item type before the normal workout fill.
                    if (a.workout_import != null && "runtastic".equals(a.workout_import.from)) {
                        fillImport(a, true);
                    } else {
                        fillWorkout(a);
                    }
                } else {
                    rate = a.getBodyNum();
                    fillComment(a);
                }
            }
        }
    }

    /**
     * Only sets flags and the item type; workout text is not copied here.
     */
    private void fillWorkout(UserActivity a) {
        isNutrition = false;
        isWorkout = true;
        itemType = StreamItemType.workout;
    }

    /**
     * Debug helper: turns the first activity of the list into a sample routine.
     */
    public static void debugAddRoutine(List<UserActivity> l) {
        if (Empty.isEmptyList(l)) {
            return;
        }
        UserActivity ua = l.get(0);
        ua.setActivityType(ActivityType.ROUTINE);
        Routine r = new Routine();
        r.title = "Test routine title";
        r.desc = "Routine It is a long established fact that a reader will be distracted by the \" +\n                \"readable content of a page when looking at its layout. \" +\n                \"The point of using Lorem Ipsum is that it has a more-or-less normal d\" +\n                \"istribution of letters, as opposed to using 'Content here, content here', \" +\n                \"making it look like readable English. Many desktop publishing packages and \" +\n                \"web page editors now use Lorem Ipsum as their default model text, and a search \" +\n                \"for 'lorem ipsum' will uncover many web sites still in their infancy. \" +\n                \"Various versions have evolved over the years, sometimes by accident, \" +\n                \"sometimes on purpose (injected humour and the like).\" +\n                \"2 It is a long established fact that a reader will be distracted by the \" +\n                \"readable content of a page when looking at its layout. \" +\n                \"The point of using Lorem Ipsum is that it has a more-or-less normal d\" +\n                \"istribution of letters, as opposed to using 'Content here, content here', \" +\n                \"making it look like readable English. Many desktop publishing packages and \" +\n                \"web page editors now use Lorem Ipsum as their default model text, and a search \" +\n                \"for 'lorem ipsum' will uncover many web sites still in their infancy. \" +\n                \"Various versions have evolved over the years, sometimes by accident, \" +\n                \"sometimes on purpose (injected humour and the like).";
        MediaContainerRoutine mcr = new MediaContainerRoutine();
        mcr.icon = new MediaSimple();
        mcr.icon.cloudinary_id = "y1fnv10b2ezhli1dtr4x";
        mcr.image = new MediaSimple();
        mcr.image.cloudinary_id = "wxuxlrioashetffanjat";
        r.media = mcr;

        References rr = new References();
        rr.routine = r;

        ua.setReferences(rr);
    }

    /**
     * The created time is preferred, then updated; with neither, date is an empty string rather
     * than null.
     */
    public void fillDate(UserActivity a, PrettyTime pt) {
        if (a.getCreated() != null) {
            date = pt.format(a.getCreated());
        }
        else if (a.getUpdated() != null) {
            date = pt.format(a.getUpdated());
        }
        else {
            date = "";
        }
    }

    /**
     * Routines keep default counts and flags, and setCommentsSharesCount is not called for them.
     */
    public void fillCommentsSharesCount(UserActivity a) {
        if (isRoutine) {
            return;
        }
        isLiked = a.isLiked();
        isShared = a.isShared();
        isRated = a.isRated();
        isSaved = a.isSaved;
        likes = a.getLikeCount();
        commentsCount = a.getCommentCount();
        sharesCount = a.getShareCount();
        setCommentsSharesCount();
    }

    private void fillBase(UserActivity a, PrettyTime pt) {
        fillActivity(a);
        fillDate(a, pt);
        fillCommentsSharesCount(a);
    }

    /**
     * Each daily post becomes a child item; the boolean passed is fillAuthor, so children get
     * their authors filled while isComment stays false. Children run the same constructor, so
     * their own daily posts nest further.
     */
    private void fillChilds(UserActivity a, PrettyTime pt, ResourcesCache source) {
        if (Empty.isEmptyList(a.dailyPosts)) {
            return;
        }
        childs = new ArrayList<>(a.dailyPosts.size());
        for (UserActivity act : a.dailyPosts) {
            StreamItem si = new StreamItem(act, pt, true, imageSize, avatarSize, source);
            si.created = act.getCreated();
            si.fillCategory(source);
            childs.add(si);
        }
        // Children that both have a created date are ordered oldest first.
        Collections.sort(childs, new Comparator<StreamItem>() {
            @Override
            public int compare(StreamItem lhs, StreamItem rhs) {
                return lhs.created != null && rhs.created != null ? lhs.created.compareTo(rhs.created) : 1;
            }
        });
    }

    private void fillLivestream() {
        // refs cannot be null here because mTarget is only assigned when refs is non-null.
        if (mTarget instanceof UnknownModel && mTarget.source_object instanceof Livestream && refs.target_course_poi_id != null) {
            if(refs.target_course != null){
                comment = refs.target_course.getTitle();
            }
            if (refs.target_parent != null && refs.target_parent.source_object != null) {
                Livestream parentStream = (Livestream) refs.target_parent.source_object;
                Livestream childStream = (Livestream) mTarget.source_object;
                isSourceLivestreamPlayling = childStream.isStreamInProgress();
                if (childStream.isOnDemand()) {
                    if (childStream.media != null && !Empty.isEmptyList(childStream.media.getVideos())) {
                        List<Media> videos = childStream.media.getVideos();
                        // Scans from the last video backwards and keeps the first one lasting at
                        // least 5; with durations [30, 2], index 1 is skipped and the 30 entry is
                        // chosen.
                        for (int i = videos.size() - 1; i >= 0; --i) {
                            Media media = videos.get(i);
                            if (media.duration < 5) {
                                // skip videos shorter than 5 seconds
                                continue;
                            }
                            childStream.on_demand_video = media;
                            break;
                        }
                    }
                }
                // The child stream takes the parent's title, description and media; this happens
                // after the on-demand video was picked from the child's own media, which is
                // replaced here.
                childStream.title = parentStream.title;
                childStream.desc = parentStream.desc;
                childStream.desc_short = parentStream.desc_short;
                childStream.media = parentStream.media;

                if (parentStream.media != null) {
                    // The item image comes from the parent's media, with id, owner and counters
                    // copied by toImageEnd.
                    image = new Image(MediaUtils.getMediaForSize(parentStream.media, imageSize), true, 0);
                    toImageEnd(imageSize);

                    // A live stream without a recorded video keeps its preview image but gets no
                    // url.
                    if (isSourceLivestreamPlayling && childStream.on_demand_video == null) {
                        image.url = null;
                    }
                }
            }

            // Set even when the parent stream is missing, so the caller always returns early for
            // livestream targets.
            isSourceLivestream = true;
        }
    }

    /**
     * Meal data fields are assigned only when meal data exists; otherwise earlier nutrition values
     * stay.
     */
    private void fillNutrition(UserActivity a) {
        mSource = a;
        isWorkout = false;
        isNutrition = true;
        comment = a.getBody();
        commentSpanned = null;
        nutritionCategory = MealTypeEnum.getByValue(a.subType);
        nutritionDuration = a.getDuration();
        MealData md = a.meal_data;
        if (md != null) {
            nutritionStyle = NutritionStyle.getByValue(md.nutrition_style);
            nutritionIngredients = md.ingredients;
            nutritionPreparation = md.preparation;
            nutritionCalories = md.calories;
        }
    }

    private void fillImport(UserActivity a, boolean runtastic) {
        if (runtastic) {
            itemType = StreamItemType.runtastic;
        }
        fillWorkout(a);
    }

    /**
     * With fillOnlyCategory true, only the image is refreshed from the target; comment, category,
     * summary and image metadata are left alone. A target of any other type leaves image
     * unchanged.
     */
    public void fillShare(UserActivity a, ImageSize imageSize, ResourcesCache source, boolean fillOnlyCategory) {
        if (!fillOnlyCategory) {
            comment = a.getBody();
            if (!Empty.isEmpty(comment)) {
                commentSpanned = new SpannableString(comment);
            }
        }
        if (mTarget instanceof UserActivity) {
            UserActivity userActivity = (UserActivity) mTarget;
            image = ImageUtils.fromMedia(userActivity.getMedia(), imageSize);
            if (!fillOnlyCategory) {
                categorySpanned = getCategorySpanned(userActivity, source);
            }
        } else if (mTarget instanceof Poi) {
            Poi poi = (Poi) mTarget;
            image = ImageUtils.fromMedia(poi.getMedia(), imageSize);
            if (!fillOnlyCategory) {
                categorySpanned = Strings.colored(poi.getTitle(), source.getColor(R.color.primary_text));
            }
        } else if (mTarget instanceof Course) {
            Course c = (Course) mTarget;
            image = ImageUtils.fromMedia(c.getMedia(), imageSize);
            if (!fillOnlyCategory) {
                categorySpanned = Strings.colored(c.getTitle(), source.getColor(R.color.primary_text));
            }
        } else if (mTarget instanceof News) {
            News news = (News) mTarget;
            image = ImageUtils.fromMedia(news.getMedia(), imageSize);
            if (!fillOnlyCategory) {
                categorySpanned = Strings.colored(news.getTitle(), source.getColor(R.color.primary_text));
            }
        }
        // source must be non-null for News summaries and colored titles; the summary always starts
        // with the bold user name.
        if (!fillOnlyCategory) {
            if (mTarget instanceof News) {
                summary = new SpannableStringBuilder(Strings.bold(userName)).append(" ").append(source.getString(R.string.share_this_article));
            } else {
                summary = new SpannableStringBuilder(Strings.bold(userName));
            }
            if (image != null) {
                toImageEnd(imageSize);
            }
        }
    }

    /**
     * Only nutrition items get a category line; workout items keep whatever categorySpanned
     * already holds.
     */
    public void fillCategory(ResourcesCache source) {
        if (isNutrition || isWorkout) {
            if (isNutrition) {
                categorySpanned = getAdditionalInfoEnd(getNutritionShortDescr(nutritionCategory, nutritionStyle, source), nutritionDuration, nutritionCalories, source);
            }
        }
    }

    /**
     * Fills a rating entry from the rating user and activity, using the body as both comment and
     * spanned text and its number as the rate.
     */
    public void fillRating(UserProfile user, UserActivity a, PrettyTime pt) {
        this.id = a.getId();
        userName = user.username;
        userAvatar = user.avatar;
        userId = user.id;
        comment = a.getBody();
        commentSpanned = a.getBody();
        rate = a.getBodyNum();
        fillDate(a, pt);
    }

    /**
     * First swaps in value for the child with the same id. Then each child of value replaces a
     * matching entry in this.childs and is removed from value's list, and value.childs is cleared.
     * this.childs and every id must be non-null.
     */
    public void copyChilds(StreamItem value) {
        for (int i = 0; i < this.childs.size(); i++) {
            if (this.childs.get(i).id.equals(value.id)) {
                this.childs.set(i, value);
                break;
            }
        }
        if (Empty.isEmptyList(value.childs)) {
            return;
        }
        Iterator<StreamItem> it = value.childs.iterator();
        while (it.hasNext()) {
            StreamItem st = it.next();
            for (int i = 0; i < this.childs.size(); i++) {
                StreamItem childItem = this.childs.get(i);
                if (st.id.equals(childItem.id)) {
                    this.childs.set(i, st);
                    it.remove();
                }
            }
        }
        value.childs.clear();
    }

    /**
     * Builds the image from the cloudinary data if it is not set yet.
     */
    public Image toImage(ImageSize maxImageSize) {
        if (image != null || Empty.isEmpty(cloudinaryId)) {
            return image;
        }
        image = new Image();
        image.isVideo = isVideo;
        image.cloudinaryId = cloudinaryId;
        image.cloudinaryName = cloudinaryName;
        image.width = width;
        image.height = height;
        if (!Empty.isEmpty(image.cloudinaryId)) {
            image.previewUrl = imageUrl;
            if (isVideo) {
                if (Empty.isEmpty(videoUrl)) {
                    image.url = MediaUtils.getVideoUrl(image.cloudinaryName, image.cloudinaryId);
                } else {
                    image.url = videoUrl;
                }
            } else {
                image.url = MediaUtils.getImageUrl(image.cloudinaryName, image.cloudinaryId);
            }
        } else {
            image.url = imageUrl;
        }

        toImageEnd(maxImageSize);
        return image;
    }

    /**
     * Copies this item's identity, owner and social counters onto the image so image views can
     * show them; for example, rate 3.5 gives rateCount 4. Preview cache sizes are set only for
     * comments.
     */
    private void toImageEnd(ImageSize maxImageSize) {
        if (image == null) {
            return;
        }

        if (isComment && maxImageSize != null) {
            image.previewCacheW = maxImageSize.previewWidth;
            image.previewCacheH = maxImageSize.previewHeight;
        }

        image.type = ObjectType.ACTIVITY;
        image.id = id;
        image.targetId = parentId;
        image.ownerAvatar = userAvatar;
        image.ownerName = userName;
        image.ownerId = userId;
        image.socialDataLoaded = true;
        image.isLiked = isLiked;
        image.isRated = isRated;
        image.isShared = isShared;
        image.likeCount = likes;
        image.rateCount = Math.round(rate);
        image.shareCount = sharesCount;
        image.commentCount = commentsCount;
        image.description = comment;
    }

    @Override
    public String toString() {
        // Example: id "a1", a comment item at level 2 with no image gives "a1_true_+2_null".
        return id + "_" + isComment + "_+" + commentLevel + "_" + getImageUrl();
    }

    /**
     * A positive flat width wins, then a positive image width, else 0.
     */
    public int getImageWidth() {
        if (width > 0) {
            return width;
        }
        return image != null && image.width > 0 ? image.width : 0;
    }

    public int getImageHeight() {
        if (height > 0) {
            return height;
        }
        return image != null && image.height > 0 ? image.height : 0;
    }

    /**
     * Uses the image's thumbUrl, then previewUrl, then url; without an image, the flat imageUrl or
     * null.
     */
    public String getThumbUrl() {
        if (image != null) {
            return !Empty.isEmpty(image.thumbUrl) ? image.thumbUrl : !Empty.isEmpty(image.previewUrl) ? image.previewUrl : image.url;
        }
        return !Empty.isEmpty(imageUrl) ? imageUrl : null;
    }

    /**
     * The image's flag takes precedence over the flat isVideo field.
     */
    public boolean isVideo() {
        return image != null ? image.isVideo : isVideo;
    }

    /**
     * Plays inline for videos, or for a livestream that is currently running.
     */
    public boolean allowPlayVideoOnStream() {
        if (isVideo()) {
            return true;
        }
        if (isSourceLivestream) {
            if (isSourceLivestreamPlayling) {
                // stream is running
                return true;
            }
        }
        return false;
    }

    /**
     * Two items are equal when id, parentId, comment and type all match; counts, images and user
     * data are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StreamItem)) return false;

        StreamItem that = (StreamItem) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (parentId != null ? !parentId.equals(that.parentId) : that.parentId != null) return false;
        if (comment != null ? !comment.equals(that.comment) : that.comment != null) return false;
        return type == that.type;
    }

    /**
     * Adds commentLevel minus one middle dots before the profile link, so level 3 gives two dots
     * and levels 0 or 1 give none. The result is trimmed via Strings.trim, then a space and the
     * comment text follow.
     */
    public void buildCommentText() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        for (int i = 1; i < commentLevel; i++) {
            ssb.append("\u00b7");
        }
        ssb.append(ProfileItem.getProfileLink(userName, userId));
        Strings.trim(ssb);
        summary = ssb.append(" ").append(comment);
    }

    /**
     * The constructor used here sets both isComment and fillAuthor to true, and each item then
     * gets its dotted comment summary.
     */
    public static ArrayList<StreamItem> fromCommentsList(List<UserActivity> a, PrettyTime pt, ImageSize comment, int profileSize, ResourcesCache source) {
        if (Empty.isEmptyList(a)) {
            return new ArrayList<>();
        }
        ArrayList<StreamItem> items = new ArrayList<>();
        for (UserActivity s : a) {
            StreamItem si = new StreamItem(s, pt, true, true, comment, profileSize, source);
            si.buildCommentText();
            items.add(si);
        }
        return items;
    }

    public static ArrayList<StreamItem> fromList(List<UserActivity> a, PrettyTime pt, boolean isComment, ImageSize imageSize, int avatarSize, ResourcesCache source) {
        if (Empty.isEmptyList(a)) {
            return new ArrayList<>();
        }
        ArrayList<StreamItem> items = new ArrayList<>();
        for (UserActivity s : a) {
            // Every item gets its author filled, with isComment taken from the caller.
            items.add(new StreamItem(s, pt, isComment, true, imageSize, avatarSize, source));
        }
        return items;
    }

    public static ArrayList<StreamItem> fromList(List<Coupon> coupons) {
        if (Empty.isEmptyList(coupons)) {
            return new ArrayList<>();
        }
        ArrayList<StreamItem> items = new ArrayList<>();
        for (Coupon c : coupons) {
            items.add(new StreamItem(c));
        }
        return items;
    }

    /**
     * An empty comment yields "", otherwise a builder with a clickable span for each occurrence of
     * each tag key. The search resumes one character after each match, so overlapping matches
     * count: key "aa" in "aaa" marks positions 0 and 1. a must be non-null when the comment is not
     * empty.
     */
    public static CharSequence getCommentSpanned(String comment, UserActivity a) {
        if (Empty.isEmpty(comment)) {
            return "";
        }
        CharSequence text = new SpannableStringBuilder(comment);
        if (!Empty.isEmptyMap(a.tagsMap)) {
            for (Map.Entry<String, Object> e : a.tagsMap.entrySet()) {
                int index = text.toString().indexOf(e.getKey());
                while (index >= 0) {
                    AutoSuggestSpan.addSpan((SpannableStringBuilder) text, clickableColor, clickedBgColor, index, e.getValue());
                    index = text.toString().indexOf(e.getKey(), index + 1);
                }
            }
        }
        return text;
    }

    public StreamItem() {
    }

    /**
     * user must be non-null; it replaces name, avatar and id as one unit.
     */
    public void setUser(UserProfile user) {
        userName = user.username;
        userAvatar = user.avatar;
        userId = user.id;
    }

    /**
     * With the init labels, counts 1 and 3 give "1" plus the singular comment label, a space, then
     * "3" plus the plural shares label. The separator space is always added, since the first part
     * always contains the count.
     */
    public void setCommentsSharesCount() {
        commentsShares = "";
        if (commentsCount == 1) {
            commentsShares = commentsCount + commentStr;
        } else {
            commentsShares = commentsCount + commentsStr;
        }
        commentsShares += !commentsShares.isEmpty() ? " " : "";
        commentsShares += sharesCount;
        if (sharesCount == 1) {
            commentsShares += shareStr;
        } else {
            commentsShares += sharesStr;
        }
    }

    /**
     * Builds a minimal Profile from this item's author fields, wrapping the avatar url as media.
     */
    public Profile createProfile() {
        Profile profile = new Profile();
        profile.setId(userId);
        profile.setUsername(userName);
        profile.setMedia(BaseModel.getMedia(userAvatar, null, null));
        return profile;
    }
}
