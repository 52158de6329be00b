/*
 * Turns a UserActivity into the display strings and media of a feed item model. buildItemModel
 * checks the runtime type of the activity's referenced target to pick a title, image, share text
 * and rating. When the target is itself another activity, it instead reads the related objects
 * (profiles, places, news, photo missions) to build a from/action/to sentence, using resolveTitle
 * and resolveThumb to take the first non-empty related list. Texts come from the injected Android
 * resources and the stored user name in Prefs, and null strings become empty ones before the model
 * is built.
 */
package de.lorletec.utils;

import android.content.Context;
import android.content.res.Resources;

import de.fitmitlisa.R;
import de.lorletec.core.model.ActivityType;
import de.lorletec.core.model.Event;
import de.lorletec.core.model.Photomission;
import de.lorletec.core.model.RelationsObjects;
import de.lorletec.core.model.base.BaseModel;
import de.lorletec.core.model.gyms.Poi;
import de.lorletec.core.model.media.Album;
import de.lorletec.core.model.media.Media;
import de.lorletec.core.model.media.MediaTypeEnum;
import de.lorletec.core.model.news.News;
import de.lorletec.core.model.user.Profile;
import de.lorletec.core.model.useractivity.UserActivity;
import de.lorletec.core.store.Prefs;

import java.util.List;

import javax.inject.Inject;

public class UserActivityUtils {

    /**
     * Taken from the context once at construction and used to look up share texts and action texts
     * by resource id.
     */
    private final Resources resources;
    private final Prefs prefs;

    @Inject
    public UserActivityUtils(Context context, Prefs prefs) {
        this.resources = context.getResources();
        this.prefs = prefs;
    }

    /**
     * Returns the thumbnail of the first item of the first non-empty list, checked in the order
     * activities, places, news, photo missions, and null when all are null or empty. The order
     * differs from resolveTitle, where activities come last, so with one activity and one place
     * the thumbnail comes from the activity while the title comes from the place.
     */
    private Media resolveThumb(RelationsObjects relationsObjects) {
        List<UserActivity> acts = relationsObjects.getActs();
        if (acts != null && acts.size() > 0) {
            return relationsObjects.getActs().get(0).getSafeMedia().getThumb();
        }
        List<Poi> pois = relationsObjects.getPois();
        if (pois != null && pois.size() > 0) {
            return relationsObjects.getPois().get(0).getSafeMedia().getThumb();
        }
        List<News> news = relationsObjects.getNews();
        if (news != null && news.size() > 0) {
            return relationsObjects.getNews().get(0).getSafeMedia().getThumb();
        }
        List<Photomission> photomissions = relationsObjects.getPhotomissions();
        if (photomissions != null && photomissions.size() > 0) {
            return relationsObjects.getPhotomissions().get(0).getSafeMedia().getThumb();
        }
        return null;
    }

    /**
     * Checks places, then news, then photo missions, then activities, and takes the first item of
     * the first non-empty list; an activity contributes its body text, since it is used as the
     * title here. With every list null or empty the result is an empty string.
     */
    private String resolveTitle(RelationsObjects relationsObjects) {
        String title = "";
        List<Poi> pois = relationsObjects.getPois();
        if (pois != null && pois.size() > 0) {
            return relationsObjects.getPois().get(0).getTitle();
        }
        List<News> news = relationsObjects.getNews();
        if (news != null && news.size() > 0) {
            return relationsObjects.getNews().get(0).getTitle();
        }
        List<Photomission> photomissions = relationsObjects.getPhotomissions();
        if (photomissions != null && photomissions.size() > 0) {
            return relationsObjects.getPhotomissions().get(0).getTitle();
        }
        List<UserActivity> activities = relationsObjects.getActs();
        if (activities != null && activities.size() > 0) {
            return relationsObjects.getActs().get(0).getBody();
        }
        return title;
    }

    /**
     * An activity's body is returned as it is, even when empty, and the media's description is
     * used only when no activity is given. With both null the result is an empty string.
     */
    public static String pickDescription(UserActivity userActivity, Media media) {
        String description = "";
        if (userActivity != null) {
            description = userActivity.getBody();
        } else if (media != null) {
            description = media.getDescription();
        }
        return description;
    }

    /**
     * Empty when the activity, its references or the owner is missing, so callers can display the
     * result directly.
     */
    private String getOwnerName(UserActivity userActivity) {
        return userActivity != null && userActivity.getReferences() != null && userActivity.getReferences().getOwner() != null
                ? userActivity.getReferences().getOwner().getUsername() : "";

    }

    /**
     * withUserName true shows the signed-in user's name from Prefs, false shows the activity
     * owner's name. The activity must be non-null, because its type is read directly for the share
     * text.
     */
    public UserActivityItemModel buildItemModel(UserActivity userActivity, boolean withUserName) {

        String userName = withUserName ? prefs.getUserName() : getOwnerName(userActivity);

        boolean showRating = false;
        String rating = null;
        // Default share text for the activity type; the place branch may replace it and the media
        // branch uses it as a format pattern.
        String shareText = resources.getString(userActivity.getActivityType().getShareText());
        String title = null;

        boolean hasLocation = false;
        Media logo = null;
        Media image = null;

        boolean hasFollowActivity = false;
        String followActivityFromText = null;
        String followActivityToText = null;
        Media otherUserLogo = null;
        String activityTextAdition = null;
        String finalElement = null;

        // the display data depends on the type of the referenced target
        BaseModel baseModel = userActivity.getSafeReferences().getTarget();

        // Without a target only the user name, share text, body and profiles end up filled in the
        // model.
        if(baseModel != null) {
            if (baseModel instanceof Photomission) {
                Photomission photomission = (Photomission) baseModel;
                title = photomission.getTitle();
                image = userActivity.getSafeMedia().getPhoto();
            } else if (baseModel instanceof News) {
                News news = (News) baseModel;
                title = news.getTitle();
                image = news.getSafeMedia().getThumb();
            } else if (baseModel instanceof Profile) {
                Profile profile = (Profile) baseModel;
                // show the profile's user name as title
                title = profile.getUsername();
                // A status post on a profile shows its own photo, falling back to its video. Any
                // other activity type on a profile shows the profile thumbnail and turns on the
                // location and rating flags.
                if(userActivity.getActivityType().equals(ActivityType.STATUS)) {
                    // special case, show status text and image
                    image = userActivity.getSafeMedia().getPhoto();
                    // if there is no status images, there could be a status video. In this case show the status video
                    if(image == null) {
                        image = userActivity.getSafeMedia().getVideo();
                    }
                } else {
                    image = profile.getSafeMedia().getThumb();
                    hasLocation = true;
                    showRating = true;
                }
            } else if (baseModel instanceof Poi) {
                // Attending a place uses the upload share string instead of the type's own share
                // text.
                if(userActivity.getActivityType().equals(ActivityType.ATTEND)) {
                    shareText = resources.getString(R.string.share_upload_text);
                }
                Poi poi = (Poi) baseModel;
                title = poi.getTitle();
                image = poi.getSafeMedia().getThumb();
                if(userActivity.getRating() != null) {
                    // The rating sum becomes text; without a rating it stays null and later
                    // becomes an empty string.
                    rating = String.valueOf(userActivity.getRating().getSum());
                }
            } else if (baseModel instanceof Event) {
                Event event = (Event) baseModel;
                title = event.getTitle();
                // Events prefer the thumbnail and fall back to the full photo.
                image = event.getSafeMedia().getThumb() != null ? event.getSafeMedia().getThumb() : event.getSafeMedia().getPhoto();
                if(userActivity.getRating() != null) {
                    rating = String.valueOf(userActivity.getRating().getSum());
                }
            } else if (baseModel instanceof Album) {
                Album album = (Album) baseModel;
                title = album.getTitle();
            } else if (baseModel instanceof UserActivity) {
                UserActivity relatedActivity = (UserActivity) baseModel;
                // The FOLLOW, STATUS and comment branches below read profiles from ro by index, so
                // they rely on the relations listing the people involved.
                RelationsObjects ro = userActivity.getReferences().getRelationsObjects();
                // image
                if(relatedActivity.getActivityType() == ActivityType.UPLOAD) {
                    // For an upload, the logo is the media's target.
                    logo = relatedActivity.getSafeMedia().getTarget();
                }
                // image from attend
                else if(relatedActivity.getActivityType() == ActivityType.ATTEND) {
                    logo = relatedActivity.getSafeMedia().getPhoto();
                }
                // follow info
                else if(relatedActivity.getActivityType() == ActivityType.FOLLOW) {
                    hasFollowActivity = true;
                    hasLocation = true;
                    showRating = true;
                    // The two related profiles come in either order; the one whose id equals the
                    // related activity's target id is the followed user. Example: with profiles
                    // [B, A] and target id B, B becomes toUser and A fromUser; with [A, B], A is
                    // fromUser and B toUser.
                    Profile fromUser = ro.getProfiles().get(0);
                    Profile toUser;
                    if(fromUser.getId().equals(relatedActivity.getTargetId())) {
                        // swap entries
                        toUser = fromUser;
                        fromUser = ro.getProfiles().get(1);
                    } else {
                        toUser = ro.getProfiles().get(1);
                    }
                    followActivityFromText = fromUser.getUsername();
                    followActivityToText = toUser.getUsername();
                    activityTextAdition = resources.getString(relatedActivity.getActivityType().getText());
                    // The follower's thumbnail is the main image and the followed user's thumbnail
                    // is the overlay.
                    image = fromUser.getSafeMedia().getThumb();
                    otherUserLogo = toUser.getSafeMedia().getThumb();
                }
                // status
                else if(relatedActivity.getActivityType() == ActivityType.STATUS) {
                    hasLocation = true;
                    showRating = true;
                    Profile fromUser = ro.getProfiles().get(0);
                    followActivityFromText = fromUser.getUsername();
                    activityTextAdition = resources.getString(relatedActivity.getActivityType().getText());
                    // A status body of Hi becomes "Hi" in quotes; a null or empty body gives an
                    // empty to-text.
                    followActivityToText = relatedActivity.getBody() != null && !relatedActivity.getBody().isEmpty() ? "\"" + relatedActivity.getBody() + "\"" : "";
                    image = fromUser.getSafeMedia().getThumb();
                }
                // member
                else if(relatedActivity.getActivityType() == ActivityType.MEMBER) {
                    // Both lists are guarded, so missing profiles or places leave the from/to
                    // texts and images empty while the action text is still set.
                    if(ro.getProfiles() != null && ro.getProfiles().size() > 0) {
                        Profile fromUser = ro.getProfiles().get(0);
                        followActivityFromText = fromUser.getUsername();
                        image = fromUser.getSafeMedia().getThumb();
                    }
                    activityTextAdition = resources.getString(relatedActivity.getActivityType().getText());
                    List<Poi> pois = ro.getPois();
                    if(pois != null && pois.size() > 0) {
                        Poi poi = ro.getPois().get(0);
                        followActivityToText = poi.getTitle();
                        otherUserLogo = poi.getSafeMedia().getThumb();
                    }
                    hasLocation = true;
                    showRating = true;
                }
                // any other type than comment, share or rate
                else if(relatedActivity.getActivityType() != ActivityType.COMMENT &&
                   relatedActivity.getActivityType() != ActivityType.SHARE &&
                   relatedActivity.getActivityType() != ActivityType.RATE) {
                    // Reached for every type not handled above except COMMENT, SHARE and RATE;
                    // shows the related activity's thumbnail, or its photo when there is no
                    // thumbnail.
                    image = relatedActivity.getSafeMedia().getThumb() != null ? relatedActivity.getSafeMedia().getThumb() : relatedActivity.getSafeMedia().getPhoto();
                }
                // comment
                else {
                    // Reached for COMMENT, SHARE and RATE. It builds "user, action, target title"
                    // with the related activity's body as the closing text, and uses resolveThumb
                    // for the overlay image.
                    hasLocation = true;
                    showRating = true;
                    Profile fromUser = ro.getProfiles().get(0);
                    followActivityFromText = fromUser.getUsername();
                    activityTextAdition = resources.getString(relatedActivity.getActivityType().getText());
                    image = fromUser.getSafeMedia().getThumb();
                    followActivityToText = resolveTitle(ro);
                    finalElement = relatedActivity.getBody();
                    otherUserLogo = resolveThumb(ro);
                }
            } else if (baseModel instanceof Media) {
                Media media = (Media) baseModel;
                logo = media;
                // The share text is a format pattern filled with the photo string for IMAGE media
                // and the video string for any other media type.
                shareText = String.format(shareText, resources.getString(
                        MediaTypeEnum.IMAGE.mediaType.equals(media.getMediaType()) ? R.string.activity_upload_photo : R.string.activity_upload_video));
            }
        }

        // Profiles from the relations go into the model whatever the target type; null when the
        // references or relations are missing.
        List<Profile> requestProfiles = null;
        if(userActivity.getReferences() != null && userActivity.getReferences().getRelationsObjects() != null) {
            requestProfiles = userActivity.getReferences().getRelationsObjects().getProfiles();
        }
        // Every string passes through emptyIfNull, so the model's text fields hold no nulls, while
        // media values and the profile list may be null.
        UserActivityItemModel result = new UserActivityItemModel(emptyIfNull(userName),
                        emptyIfNull(shareText),
                        emptyIfNull(title),
                        emptyIfNull(userActivity.getBody()),
                        image,
                        logo,
                        hasLocation,
                        emptyIfNull(rating),
                        showRating,
                        otherUserLogo,
                        null,
                        emptyIfNull(followActivityFromText),
                        emptyIfNull(activityTextAdition),
                        emptyIfNull(followActivityToText),
                        emptyIfNull(finalElement),
                        hasFollowActivity,
                        requestProfiles);
        return result;
    }

    private String emptyIfNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * Immutable holder of display values, read through its public final fields.
     */
    public static class UserActivityItemModel {
        public final String userName;
        public final String shareText;
        public final String title;
        public final String body;
        // rating info for gyms and events
        public final String rating;
        // profiles of the related objects
        public final List<Profile> profiles;


        public UserActivityItemModel(String userName, String shareText, String title, String body, Media imageUrl, Media logoUrl, boolean hasLocation,
                                     String rating, boolean showRating, Media overlayImage, Media overlayLogo, String fromText, String actionText,
                                     String toText, String finalText, boolean hasFollowActivity, List<Profile> profiles) {
            this.userName = userName;
            this.shareText = shareText;
            this.title = title;
            this.body = body;
            this.rating = rating;
            this.profiles = profiles;
        }
    }

}
