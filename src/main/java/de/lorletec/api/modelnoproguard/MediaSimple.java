package de.lorletec.api.modelnoproguard;

import java.io.Serializable;

/**
 * An image or video stored at Cloudinary; thumb caches the URL built from it.
 */
public class MediaSimple implements Serializable {

    public String cloudinary_id;
    public String cloudinary_name;
    public float width;
    public float height;
    public String thumb;
    public String url;
}
