package de.lorletec.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import de.lorletec.api.modelnoproguard.MediaSimple;
import de.lorletec.common.images.ImageSize;
import de.lorletec.core.model.Image;
import de.lorletec.core.model.media.MediaContainer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Sizes and URLs of the images the lists show.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * @return the size of a list's full-width image: the screen's width, in 16:9
     */
    public static ImageSize getImageSize(Resources resources) {
        return getImageWidth(resources.getDisplayMetrics().widthPixels);
    }

    /**
     * @return the image of the media (photo, video, else thumb or header) for a list at the given
     * size, or null when there is none
     */
    public static Image fromMedia(MediaContainer media, ImageSize size) {
        MediaSimple ms = MediaUtils.getMediaForSize(media, size);
        // Null when the media has neither a URL nor a Cloudinary id, as for a null container.
        return ms.url == null && ms.cloudinary_id == null ? null : new Image(ms, size);
    }

    /**
     * @return the size of a list's full-width image on a screen of the given width, in 16:9
     */
    public static ImageSize getImageWidth(int screenWidth) {
        // Integer division rounds down: a width of 1080 gives 1080x607.
        return new ImageSize(screenWidth, screenWidth * 9 / 16);
    }

    /** The request code of picking an image from the gallery. */
    public static final int REQ_PICK_IMAGE = 231;

    /**
     * Gets the images picked (the URIs of a gallery pick, or the photo taken into the file).
     */
    public interface OnImagePicked {
        void onPicked(File file, Uri uri, List<Object> results, int requestType);
    }

    /**
     * Hands the images of a successful pick (request {@link #REQ_PICK_IMAGE}) to the callback.
     *
     * @param cameraFile the file a photo was taken into, or null
     * @return whether the result was a pick
     */
    public static boolean handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data,
                                               File cameraFile, OnImagePicked callback) {
        // Other request codes are left to the caller, which false tells it.
        if (requestCode != REQ_PICK_IMAGE) {
            return false;
        }
        // A cancelled pick is still handled: this returns true without calling the callback.
        if (resultCode != Activity.RESULT_OK) {
            return true;
        }
        List<Object> results = new ArrayList<>();
        Uri uri = data == null ? null : data.getData();
        // A multiple selection comes as clip data; its URIs win over the single data URI and the
        // camera file.
        if (data != null && data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                results.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (uri != null) {
            results.add(uri);
        } else if (cameraFile != null) {
            results.add(cameraFile);
        }
        // When nothing was picked, the callback is skipped, but the result still counts as
        // handled.
        if (!results.isEmpty()) {
            // uri is passed as found, even when clip data was used; requestType is always
            // REQ_PICK_IMAGE here.
            callback.onPicked(cameraFile, uri, results, requestCode);
        }
        return true;
    }
}
