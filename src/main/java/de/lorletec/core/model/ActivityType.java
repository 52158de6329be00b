package de.lorletec.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * The kind of a post or activity (activity_type).
 */
public enum ActivityType {
    @SerializedName("attend")
    ATTEND,
    @SerializedName("comment")
    COMMENT,
    @SerializedName("follow")
    FOLLOW,
    @SerializedName("global_status")
    GLOBAL_STATUS,
    @SerializedName("like")
    LIKE,
    @SerializedName("meal")
    MEAL,
    @SerializedName("member")
    MEMBER,
    @SerializedName("photomission")
    PHOTOMISSION,
    @SerializedName("rate")
    RATE,
    @SerializedName("routine")
    ROUTINE,
    @SerializedName("routine_reminder")
    ROUTINE_REMINDER,
    @SerializedName("share")
    SHARE,
    @SerializedName("status")
    STATUS,
    @SerializedName("upload")
    UPLOAD,
    @SerializedName("workout")
    WORKOUT
}
