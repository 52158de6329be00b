package de.lorletec.common.images;

/**
 * The image sizes of a screen's list.
 */
public class ImageSizes {
    /**
     * All fields are 0 or null until the screen sets them.
     */
    public int screenWidth;
    /** The size of list images (full width). */
    public ImageSize imageWidth;
    /** The size of images in comments. */
    public ImageSize commentImageSize;
    public int avatarSize;
}
