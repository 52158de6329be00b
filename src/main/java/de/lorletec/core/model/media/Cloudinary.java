package de.lorletec.core.model.media;

/**
 * The fields of media stored at Cloudinary.
 */
public final class Cloudinary {

    private Cloudinary() {
    }

    /**
     * @param path the media's path, e.g. "media.thumb"
     * @return the select of the media's Cloudinary id and cloud name
     */
    public static String toSelect(String path) {
        // E.g. "media.thumb" gives "media.thumb.cloudinary_id,media.thumb.cloudinary_name", with
        // no spaces.
        return path + ".cloudinary_id," + path + ".cloudinary_name";
    }
}
