package com.nguyenhoanglam.imagepicker.model;

import android.net.Uri;

/**
 * An image or a video of the device's media, as the picker lists it.
 */
public class Image {

    /**
     * Values of q; the same numbers as MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE and
     * MEDIA_TYPE_VIDEO.
     */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 3;

    /** duration in ms (videos) */
    public long p;
    /** {@link #TYPE_IMAGE} or {@link #TYPE_VIDEO} */
    public int q;
    /** file path (before Android Q) */
    public String t;
    /** content uri */
    public Uri x;
    /** width and height in pixels */
    public int y;
    /**
     * z is the height; both stay 0 when the provider has no such column.
     */
    public int z;
    /** last modified, in seconds */
    public long A;

    /** Sets the duration (ms). */
    public void m(long duration) {
        this.p = duration;
    }
}
