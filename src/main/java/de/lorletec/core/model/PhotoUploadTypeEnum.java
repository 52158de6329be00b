package de.lorletec.core.model;

/**
 * What an uploaded photo is for, as the upload names it (its type).
 */
public enum PhotoUploadTypeEnum {
    /**
     * The string value is what the upload sends, so it must stay stable; the constant name can
     * change.
     */
    ACTIVITY_COMMENT("activity_comment"),
    PROFILE_STATUS_COMMENT("profile_status_comment"),
    GLOBAL_STREAM_COMMENT("global_stream_comment"),
    PHOTOMISSION("photomission");

    public final String value;

    PhotoUploadTypeEnum(String value) {
        this.value = value;
    }
}
