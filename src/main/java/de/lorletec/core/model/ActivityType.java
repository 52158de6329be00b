/*
 * Maps each activity_type string in JSON, through Gson's SerializedName, to an enum constant. Each
 * constant carries two string resource ids: the text for what the user did, and the text used when
 * the activity is shared.
 */
package de.lorletec.core.model;

import com.google.gson.annotations.SerializedName;

import de.fitmitlisa.R;

/**
 * The kind of a post or activity (activity_type).
 */
public enum ActivityType {
    /**
     * Four constants (attend, meal, upload and workout) have a share text that differs from their
     * plain text. Every other constant uses the same resource for both.
     */
    @SerializedName("attend")
    ATTEND(R.string.activity_attend, R.string.activity_share_attend),
    @SerializedName("comment")
    COMMENT(R.string.activity_comment, R.string.activity_comment),
    @SerializedName("follow")
    FOLLOW(R.string.activity_follow, R.string.activity_follow),
    @SerializedName("global_status")
    GLOBAL_STATUS(R.string.activity_global_status, R.string.activity_global_status),
    @SerializedName("like")
    LIKE(R.string.activity_like, R.string.activity_like),
    @SerializedName("meal")
    MEAL(R.string.activity_meal, R.string.activity_share_meal),
    @SerializedName("member")
    MEMBER(R.string.activity_member, R.string.activity_member),
    @SerializedName("photomission")
    PHOTOMISSION(R.string.activity_photomission, R.string.activity_photomission),
    @SerializedName("rate")
    RATE(R.string.activity_rate, R.string.activity_rate),
    @SerializedName("routine")
    ROUTINE(R.string.activity_routine, R.string.activity_routine),
    @SerializedName("routine_reminder")
    ROUTINE_REMINDER(R.string.activity_routine_reminder, R.string.activity_routine_reminder),
    @SerializedName("share")
    SHARE(R.string.activity_share, R.string.activity_share),
    @SerializedName("status")
    STATUS(R.string.activity_status, R.string.activity_status),
    @SerializedName("upload")
    UPLOAD(R.string.activity_upload, R.string.activity_share_upload),
    /**
     * Gson matches incoming strings to the SerializedName values exactly, and an unknown value
     * deserializes as null rather than as a constant.
     */
    @SerializedName("workout")
    WORKOUT(R.string.activity_workout, R.string.activity_share_workout);

    /**
     * Both fields hold Android string resource ids, not text, so they must be resolved through the
     * app's resources before display.
     */
    private final int text;
    private final int shareText;

    ActivityType(int text, int shareText) {
        this.text = text;
        this.shareText = shareText;
    }

    /**
     * @return the string resource of what a user did, e.g. "commented on"
     */
    public int getText() {
        return text;
    }

    /**
     * @return the string resource of what a share of it says (the upload's takes what was
     * uploaded as its argument)
     */
    public int getShareText() {
        return shareText;
    }
}
