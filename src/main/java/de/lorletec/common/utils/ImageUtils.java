package de.lorletec.common.utils;

import android.graphics.Bitmap;

/**
 * Bitmap helpers.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Scales the bitmap so that its longer side is the given size, keeping its proportions.
     *
     * @return the scaled bitmap, or null for a null bitmap
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int size) {
        // A size of 0 or below returns the same bitmap unscaled.
        if (bitmap == null || size <= 0) {
            return bitmap;
        }
        // Small bitmaps are scaled up too. For example, 400x200 with size 100 gives a scale of
        // 0.25 and a result of 100x50.
        float scale = (float) size / Math.max(bitmap.getWidth(), bitmap.getHeight());
        // The floor of 1 stops a very thin side from rounding to 0, which createScaledBitmap
        // rejects.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
