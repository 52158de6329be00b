package com.nguyenhoanglam.imagepicker.model;

import android.net.Uri;

/**
 * An image or a video of the device's media, as the picker lists it.
 */
public class Image {

    /**
     * Codes are 1 and 3. In MediaPickerProvider19 any type other than TYPE_VIDEO gets the image
     * projection.
     */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 3;

    /** duration in ms (videos) */
    public long duration;
    /** {@link #TYPE_IMAGE} or {@link #TYPE_VIDEO} */
    public int type;
    /** file path (before Android Q) */
    public String path;
    /** content uri */
    public Uri uri;
    /** width and height in pixels */
    public int width;
    public int height;
    /** last modified, in seconds */
    public long dateModified;

    /** Sets the duration (ms). */
    public void setDuration(long duration) {
        this.duration = duration;
    }
}
