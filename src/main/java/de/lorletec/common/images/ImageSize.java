package de.lorletec.common.images;

/**
 * The size in pixels an image is shown at.
 */
public class ImageSize implements Cloneable {
    /**
     * The constructor sets width and height to these same values.
     */
    public int previewWidth;
    public int previewHeight;
    /** The same size, as image URLs are built for it. */
    public int width;
    public int height;

    public ImageSize(int previewWidth, int previewHeight) {
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        this.width = previewWidth;
        this.height = previewHeight;
    }

    @Override
    public ImageSize clone() {
        // A shallow copy is complete, because all fields are ints. Cloneable is implemented, so
        // the catch never runs.
        try {
            return (ImageSize) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
