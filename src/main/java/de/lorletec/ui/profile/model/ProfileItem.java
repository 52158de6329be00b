package de.lorletec.ui.profile.model;

import android.content.res.Resources;

import de.fitmitlisa.R;
import de.lorletec.common.images.ImageSizes;
import de.lorletec.common.utils.Strings;
import de.lorletec.core.model.ActivityType;
import de.lorletec.core.model.user.Profile;
import de.lorletec.core.model.useractivity.UserActivity;
import de.lorletec.ui.home.model.StreamItem;
import de.lorletec.ui.profile.pages.ProfilePageType;

/**
 * What a profile page shows of a profile (its appearance, a text, booking contact, follower
 * counts, sports), and helpers for showing profiles in lists: the size of their avatars and their
 * name as a link.
 */
public class ProfileItem {

    /** The page the item is shown on. */
    public final ProfilePageType type;
    /** The profile whose appearance (appearance_data) is shown. */
    public Profile profile;
    public String text;
    public String bookingContactPerson;
    public String bookingPhone;
    public Integer fbCount;
    public Integer igCount;
    public String sports;

    public ProfileItem(ProfilePageType type) {
        this.type = type;
    }

    /**
     * Sets what a post shows on a profile's feed: avatar and image sizes, whether it is a comment,
     * and (on the own feed) whether it is a workout.
     */
    public static void fillStreamItem(StreamItem si, UserActivity activity, Resources res, boolean ownFeed,
                                      boolean isComment, ImageSizes sizes) {
        // sizes must not be null; only its avatar size and image width are used.
        si.avatarSize = sizes.avatarSize;
        si.imageSize = sizes.imageWidth;
        si.isComment = isComment;
        // Only the own feed marks workouts. Comparing from the constant makes a null activity type
        // give false.
        si.isWorkout = ownFeed && ActivityType.WORKOUT.equals(activity.getActivityType());
    }

    /**
     * The size in pixels of a profile's avatar in lists; set by {@link #initSizes(Resources)}.
     */
    public static int avatarSize;

    public static void initSizes(Resources res) {
        // Must run before avatarSize is read; until then it is 0.
        avatarSize = res.getDimensionPixelSize(R.dimen.community_profile_item);
    }

    /**
     * @return the user's name as it starts a comment (bold)
     */
    public static CharSequence getProfileLink(String userName, String userId) {
        // A null name gives an empty bold text.
        return Strings.bold(userName == null ? "" : userName);
    }
}
