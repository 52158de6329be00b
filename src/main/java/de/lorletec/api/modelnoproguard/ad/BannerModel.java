package de.lorletec.api.modelnoproguard.ad;

/**
 * An ad banner: its image.
 */
public class BannerModel {

    /**
     * A string as sent; nothing here builds a URL from it.
     */
    public String image;
}
