/*
 * Holds one user activity item as mapped by Gson annotations, and copies it across Android
 * parcels. writeToParcel and the Parcel constructor exchange a fixed field sequence, using -1 for
 * null dates and a null activity type, and Parceler to wrap show_target. getTags splits the owner,
 * target and tag objects found in the references into two sets. Tags written in the body text go
 * into tagsMap, and all others go into the tags list. Helper getters turn missing workout data,
 * settings or media into zeros, empty strings or default objects.
 */
package de.lorletec.core.model.useractivity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import de.lorletec.api.modelnoproguard.activity.WorkoutData;
import de.lorletec.api.modelnoproguard.activity.WorkoutImport;
import de.lorletec.api.modelnoproguard.ad.BannerModel;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.db.model.CustomTag;
import de.lorletec.core.model.ActivityType;
import de.lorletec.core.model.AutoSuggest;
import de.lorletec.core.model.Image;
import de.lorletec.core.model.References;
import de.lorletec.core.model.Relations;
import de.lorletec.core.model.activity.ShowTargetObject;
import de.lorletec.core.model.base.BaseModel;
import de.lorletec.core.model.conversation.ConversationSystemMessageLocalizationEnum;
import de.lorletec.core.model.gyms.Poi;
import de.lorletec.core.model.media.Media;
import de.lorletec.core.model.media.MediaContainer;
import de.lorletec.core.model.user.Profile;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.parceler.Parcels;

/**
 * Inherits id, type and created from BaseModel, and its parcel data is written after BaseModel's
 * own fields.
 */
public class UserActivity extends BaseModel {
    @SerializedName("dailyPosts")
    public ArrayList<UserActivity> dailyPosts;
    private String status;
    @SerializedName("body_str")
    private String body;
    @SerializedName("activity_type")
    private ActivityType activityType;
    @SerializedName("target")
    public String targetId;
    @SerializedName("owner")
    private String ownerId;
    private References references;
    private Relations relations;
    @SerializedName("body_num_detailed")
    public RatingActivityDetailed bodyNumDetailed;
    private MediaContainer media;
    @SerializedName("date_send")
    private Date sentDate;
    @SerializedName("date_read")
    private Date readDate;
    @SerializedName("date_received")
    private Date receivedDate;
    @SerializedName("occurred_at")
    public Date occurredAt;
    @SerializedName("has_video")
    private Boolean hasVideo;
    /**
     * Starts empty for new instances, but the Parcel constructor replaces it with whatever list
     * was written, which is null if null was written.
     */
    @SerializedName("is_removed_by")
    private List<String> removedByUser = new ArrayList<>();
    private boolean winner;
    @SerializedName("is_send")
    private boolean sent;

    @SerializedName("is_read")
    private boolean read;
    @SerializedName("is_received")
    private boolean received;

    @SerializedName("body_num")
    private Float bodyNum;

    @SerializedName("sub_type")
    public String subType;
    private String name;
    private String duration;
    private de.lorletec.core.model.activity.Settings settings;
    public boolean is_imported;

    public WorkoutImport workout_import;

    public MealData meal_data;

    public WorkoutData workout_data;


    public ShowTargetObject show_target;

    /**
     * Gson skips transient fields, and writeToParcel never writes these, so they are empty after
     * deserialization until getTags rebuilds tagsMap and tags.
     */
    public transient String channel;
    /**
     * Tags that appear within the body text, keyed by "@" followed by their reference
     */
    public transient TreeMap<String, Object> tagsMap;

    /**
     * Tags that are not found within the body text
     */
    public transient ArrayList<AutoSuggest> tags;
    public transient ArrayList<Image> images;
    /**
     * writeToParcel also leaves out day, dailyPosts, relations, hasVideo, is_imported,
     * workout_import, meal_data, workout_data, event_start and event_end, so a parcel round trip
     * resets them to their defaults.
     */
    public int day;

    public Date event_start;
    public Date event_end;

    public enum StatusEventRsvp {
        yes,
        no,
        maybe
    }

    public UserActivity() {
    }

    /**
     * Builds an ad placeholder: the inherited type is set to "AD", and the media container holds
     * only the banner's Media.
     */
    public UserActivity(BannerModel banner) {
        this.type = "AD";
        Media m = new Media(banner);
        this.media = new MediaContainer(m, null, null);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so any field added or moved
     * must change in both places.
     */
    protected UserActivity(Parcel in) {
        super(in);
        this.status = in.readString();
        this.body = in.readString();
        int tmpActivityType = in.readInt();
        // -1 means null was written. An ordinal at or past the enum size also becomes null; for
        // example, 5 with only 4 constants gives null instead of an index exception.
        this.activityType = tmpActivityType == -1 || tmpActivityType >= ActivityType.values().length ? null : ActivityType.values()[tmpActivityType];
        this.targetId = in.readString();
        this.ownerId = in.readString();
        this.references = in.readParcelable(References.class.getClassLoader());
        this.bodyNumDetailed = in.readParcelable(RatingActivityDetailed.class.getClassLoader());
        this.media = in.readParcelable(MediaContainer.class.getClassLoader());
        long tmpSentDate = in.readLong();
        // A stored -1 becomes null, matching the -1 that writeToParcel writes for a missing date.
        this.sentDate = tmpSentDate == -1 ? null : new Date(tmpSentDate);
        long tmpReadDate = in.readLong();
        this.readDate = tmpReadDate == -1 ? null : new Date(tmpReadDate);
        long tmpReceivedDate = in.readLong();
        this.receivedDate = tmpReceivedDate == -1 ? null : new Date(tmpReceivedDate);
        long tmpOccurredAt = in.readLong();
        this.occurredAt = tmpOccurredAt == -1 ? null : new Date(tmpOccurredAt);
        this.removedByUser = in.createStringArrayList();
        this.winner = in.readByte() != 0;
        this.sent = in.readByte() != 0;
        this.read = in.readByte() != 0;
        this.received = in.readByte() != 0;
        // readValue pairs with writeValue, which records null as well as a number, so a missing
        // bodyNum stays null here.
        this.bodyNum = (Float) in.readValue(Float.class.getClassLoader());

        this.subType = in.readString();
        this.name = in.readString();
        this.duration = in.readString();
        this.settings = in.readParcelable(de.lorletec.core.model.activity.Settings.class.getClassLoader());

        // show_target is not a Parcelable itself and was wrapped with Parcels.wrap, so it is
        // unwrapped here.
        this.show_target = Parcels.unwrap(in.readParcelable(ShowTargetObject.class.getClassLoader()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends on the id alone, so this object's id must be non-null or this call
        // throws NullPointerException.
        return o instanceof UserActivity && id.equals(((UserActivity) o).getId());
    }

    public String getBody() {
        return body;
    }

    public ActivityType getActivityType() {
        return activityType;
    }

    public MediaContainer getMedia() {
        return media;
    }

    public Date getSentDate() {
        return sentDate;
    }

    public Date getReadDate() {
        return readDate;
    }

    public Date getReceivedDate() {
        return receivedDate;
    }

    public Date getOccurredAt() {
        return occurredAt;
    }

    public Date getOccurredAtSafe() {
        // Falls back to the inherited created date when no occurrence time was set.
        return occurredAt == null ? created : occurredAt;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public List<String> getRemovedByUser() {
        return removedByUser;
    }

    public boolean isWinner() {
        return winner;
    }

    public boolean isSent() {
        return sent;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isReceived() {
        return received;
    }

    public Float getBodyNum() {
        // A missing rating reads as 0f, so callers cannot tell an unset value from a real zero.
        return bodyNum == null ? 0f : bodyNum;
    }

    public String getStatus() {
        return status;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public References getReferences() {
        return references;
    }

    public Relations getRelations() {
        return relations;
    }

    public String getTargetId() {
        return targetId;
    }

    public Profile getOwner() {
        return references != null ? references.getOwner() : null;
    }

    public BaseModel getTarget() {
        return references == null ? null : references.getTarget();
    }

    public boolean hasTarget() {
        return references != null && references.getTarget() != null;
    }


    public void setStatus(String status) {
        this.status = status;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setReadDate(Date readDate) {
        this.readDate = readDate;
    }

    public void setReceivedDate(Date receivedDate) {
        this.receivedDate = receivedDate;
    }

    public void setOccurredAt(Date occurredAt) {
        this.occurredAt = occurredAt;
    }

    public void setActivityType(ActivityType activityType) {
        this.activityType = activityType;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setReferences(References references) {
        this.references = references;
    }

    public void setRelations(Relations relations) {
        this.relations = relations;
    }

    public void setOwner(Profile owner) {
        // Creates an empty References on first use, so the owner can be set before any references
        // arrive.
        if (this.references == null) this.references = new References();
        this.references.setOwner(owner);
    }

    public void setMedia(MediaContainer media) {
        this.media = media;
    }

    public void setSentDate(Date date) {
        this.sentDate = date;
    }

    public void setRemovedByUser(List<String> removedByUser) {
        this.removedByUser = removedByUser;
    }

    public void setWinner(boolean winner) {
        this.winner = winner;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setReceived(boolean received) {
        this.received = received;
    }

    public void setBodyNum(Float bodyNum) {
        this.bodyNum = bodyNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public de.lorletec.core.model.activity.Settings getSettings() {
        return settings;
    }

    public void setSettings(de.lorletec.core.model.activity.Settings settings) {
        this.settings = settings;
    }

    /**
     * Returns a fresh empty Relations without storing it, so changes made to it are lost;
     * getSafeReferences and getSafeSettings behave the same way.
     */
    public Relations getSafeRelations() {
        return relations == null ? new Relations() : relations;
    }

    public References getSafeReferences() {
        return references == null ? new References() : references;
    }

    public MediaContainer getSafeMedia() {
        // Unlike the other safe getters, the empty container is stored in the field, so later
        // getMedia calls see it and changes persist.
        if (media == null) {
            media = new MediaContainer(null, null, null);
        }
        return media;
    }

    public de.lorletec.core.model.activity.Settings getSafeSettings() {
        return settings == null ? new de.lorletec.core.model.activity.Settings() : settings;
    }


    public ConversationSystemMessageLocalizationEnum getChatSystemMessageType() {
        // With no settings the type is UNKNOWN, and otherwise the settings decide it.
        if (settings == null) return ConversationSystemMessageLocalizationEnum.UNKNOWN;
        return settings.getChatSystemMessageLocalization();
    }

    public Boolean hasVideo() {
        // A missing flag counts as false.
        return hasVideo == null ? Boolean.FALSE : hasVideo;
    }



    /**
     * Returns the previous tags list, which may be null, when there are no references or relation
     * objects, or when every tag source is null. Otherwise it rebuilds both tags and tagsMap from
     * scratch on every call.
     */
    public ArrayList<AutoSuggest> getTags() {
        if (getReferences() == null) {
            return this.tags;
        }
        if (getReferences().getRelationsObjects() == null) {
            return this.tags;
        }
        List<Poi> pois = getReferences().getRelationsObjects().getPois();
        List<Profile> profiles = getReferences().getRelationsObjects().getProfiles();
        List<CustomTag> tags = getReferences().getRelationsObjects().getActivity_tags();
        // Relation tags at the top level of References are used only when the relation objects
        // carry no activity_tags list.
        List<CustomTag> tags_deprecated = getReferences().relations_activity_tags;
        if (pois == null && profiles == null && tags == null && tags_deprecated == null) {
            return this.tags;
        }

        this.tags = new ArrayList<>();

        // Sorts longer keys first, and equal lengths alphabetically; for example, "@anna" comes
        // before "@bob" and "@ann". Distinct keys never compare equal, so only identical keys
        // merge.
        this.tagsMap = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                // Longer tags first - if equal length in alphabetical order
                if (s1.length() == s2.length()) {
                    return s1.compareTo(s2);
                }
                return -Integer.compare(s1.length(), s2.length());
            }
        });

        if (pois != null) {
            for (Poi poi : pois) {
                // Keys from POIs, profiles and custom tags share one map, so a later source whose
                // key matches an earlier one replaces it; for example, a profile username equal to
                // a POI refId keeps only the profile.
                tagsMap.put("@" + poi.refId, poi);
            }
        }

        if (profiles != null) {
            for (Profile profile : profiles) {
                tagsMap.put("@" + profile.getUsername(), profile);
            }
        }

        if (tags != null) {
            for (CustomTag customTag : tags) {
                tagsMap.put("@" + customTag.refId, customTag);
            }
        } else if (tags_deprecated != null) {
            for (CustomTag customTag : tags_deprecated) {
                tagsMap.put("@" + customTag.refId, customTag);
            }
        }

        if (!Empty.isEmpty(body)) {
            Iterator<Map.Entry<String, Object>> iterator = tagsMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                String token = entry.getKey();
                // Only the first occurrence is checked. In the body "@annie @ann", the token
                // "@ann" is first found inside "@annie", where it is followed by 'i', so it moves
                // to the separate tags even though a valid "@ann" appears later.
                int start = body.indexOf(token);
                if (start < 0) {
                    addToSeparateTags(entry.getValue());
                    iterator.remove();
                } else {
                    int index = start + token.length();
                    // A token that ends the body counts as inline; in "hi @bob", the index equals
                    // the length, so "@bob" stays in tagsMap.
                    if (body.length() == index) continue;
                    char next = body.charAt(index);
                    // Only a space or a newline ends a tag; in "hi @bob!", the '!' sends "@bob" to
                    // the separate list.
                    if (next != ' ' && next != '\n') {
                        // Not a valid tag within the text - add it to the separate tags
                        addToSeparateTags(entry.getValue());
                        iterator.remove();
                    }
                }
            }
        } else {
            // With no body text nothing can be inline, so every tag goes to the separate list and
            // the map is emptied.
            for (Object tag : tagsMap.values()) {
                addToSeparateTags(tag);
            }
            tagsMap.clear();
        }
        return this.tags;
    }

    /**
     * Requires tags to be non-null, which getTags ensures by creating the list first. Objects that
     * are neither BaseModel nor CustomTag are dropped, and BaseModel is checked first.
     */
    private void addToSeparateTags(Object tag) {
        if (tag instanceof BaseModel) {
            tags.add(new AutoSuggest((BaseModel) tag));
        } else if (tag instanceof CustomTag) {
            tags.add(new AutoSuggest((CustomTag) tag));
        }
    }

    public CharSequence getCalories() {
        // Returns an empty text when there is no workout data; getCaloriesRaw and getDistance
        // return zero instead.
        return workout_data == null ? "" : workout_data.getCaloriesText();
    }

    public Float getCaloriesRaw() {
        return workout_data == null ? 0f : workout_data.getCalories();
    }

    public float getDistance() {
        return workout_data == null ? 0 : workout_data.getDistance();
    }

    public float getPace() {
        if (workout_data == null) return 0;
        float pace = workout_data.getPace();
        if (pace == 0 && workout_data.getDistance() > 0f) {
            // A stored pace of zero is derived from the duration in milliseconds and the distance
            // divided by 1000. For example, a duration of "1800000" (30 minutes) and a distance of
            // 5000 give 30 / 5 = 6.0.
            pace = (getDurationLong() / 60000f) / (workout_data.getDistance() / 1000f);
        }
        return pace;
    }

    public String getDurationShort() {
        if (Empty.isEmpty(duration)) {
            // Null or empty durations show as "00".
            return "00";
        }
        // Removes leading "00:" groups and writes the shorter text back into duration, so later
        // getDurationLong calls see the new value. For example, "00:00:45" becomes "45", and
        // "00:05:10" becomes "05:10".
        while (duration.startsWith("00:")) {
            duration = duration.substring(3);
        }
        return duration;
    }

    public long getDurationLong() {
        if (this.duration == null) return 0;
        try {
            // Only a plain whole number parses; a text such as "05:10" throws, prints its stack
            // trace and yields 0.
            return Long.parseLong(this.duration);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public boolean isSystemMessage() {
        // An item without settings is never a system message.
        if (settings == null) return false;
        return settings.isSystemMessage();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.status);
        dest.writeString(this.body);
        dest.writeInt(this.activityType == null ? -1 : this.activityType.ordinal());
        dest.writeString(this.targetId);
        dest.writeString(this.ownerId);
        dest.writeParcelable(this.references, 0);
        dest.writeParcelable(this.bodyNumDetailed, 0);
        dest.writeParcelable(this.media, 0);
        dest.writeLong(this.sentDate != null ? this.sentDate.getTime() : -1);
        dest.writeLong(this.readDate != null ? this.readDate.getTime() : -1);
        dest.writeLong(this.receivedDate != null ? this.receivedDate.getTime() : -1);
        dest.writeLong(this.occurredAt != null ? this.occurredAt.getTime() : -1);
        dest.writeStringList(this.removedByUser);
        dest.writeByte(this.winner ? (byte) 1 : (byte) 0);
        dest.writeByte(this.sent ? (byte) 1 : (byte) 0);
        dest.writeByte(this.read ? (byte) 1 : (byte) 0);
        dest.writeByte(this.received ? (byte) 1 : (byte) 0);
        dest.writeValue(this.bodyNum);
        dest.writeString(this.subType);
        dest.writeString(this.name);
        dest.writeString(this.duration);
        dest.writeParcelable(this.settings, 0);
        // Parceler wraps show_target so it can be written as a Parcelable; the constructor unwraps
        // it.
        dest.writeParcelable(Parcels.wrap(this.show_target), 0);
    }

    /**
     * Android uses this to rebuild instances and arrays from parcels through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<UserActivity> CREATOR = new Parcelable.Creator<UserActivity>() {
        @Override
        public UserActivity createFromParcel(Parcel source) {
            return new UserActivity(source);
        }

        @Override
        public UserActivity[] newArray(int size) {
            return new UserActivity[size];
        }
    };
}
