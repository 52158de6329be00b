package de.lorletec.api.modelnoproguard;

/**
 * An image or video stored at Cloudinary; thumb caches the URL built from it.
 */
public class MediaSimple {

    public String cloudinary_id;
    public String cloudinary_name;
    public float width;
    public float height;
    /**
     * Routine.getImageForStreams overwrites it whenever cloudinary_id is set.
     */
    public String thumb;
    public String url;
}
