package de.lorletec.core.model.media;

/**
 * The kind of an uploaded media, with the name the backend uses for it.
 */
public enum MediaTypeEnum {
    IMAGE("image");

    /**
     * The string sent as media_type, e.g. "image" for IMAGE.
     */
    public final String mediaType;

    MediaTypeEnum(String mediaType) {
        this.mediaType = mediaType;
    }
}
