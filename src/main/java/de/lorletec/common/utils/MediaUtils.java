package de.lorletec.common.utils;

import com.cloudinary.Cloudinary;
import com.cloudinary.Transformation;
import com.cloudinary.utils.ObjectUtils;

/**
 * Cloudinary URLs of media stored there.
 */
public class MediaUtils {

    /**
     * The URL of an image scaled to fill targetWidth x targetHeight (not beyond its own width and
     * height, when known; a target of 0 keeps that side), in the format of extension (e.g. ".jpg",
     * empty: the stored one).
     */
    public static String buildCloudinaryUrl(String cloudName, String cloudinaryId, int width, int height,
                                            int targetWidth, int targetHeight, String extension) {
        Transformation t = new Transformation();
        // A side is never scaled past the known source size. Width 800 with target 1200 gives 800.
        // An unknown width (0) uses the target.
        if (targetWidth > 0) {
            t.width(width > 0 ? Math.min(width, targetWidth) : targetWidth);
        }
        if (targetHeight > 0) {
            t.height(height > 0 ? Math.min(height, targetHeight) : targetHeight);
        }
        // fill crops to the exact box. It is added only when a size was asked for; otherwise the
        // stored image is served unscaled.
        if (targetWidth > 0 || targetHeight > 0) {
            t.crop("fill");
        }
        // A new Cloudinary for each call, with secure set, so the URLs are https.
        com.cloudinary.Url url = new Cloudinary(ObjectUtils.asMap("cloud_name", cloudName, "secure", true)).url()
                .transformation(t);
        if (extension != null && !extension.isEmpty()) {
            // The leading dot is dropped: ".jpg" becomes the format "jpg".
            url.format(extension.startsWith(".") ? extension.substring(1) : extension);
        }
        return url.generate(cloudinaryId);
    }

    /**
     * The URL of an image scaled to fill the size (null: its own size).
     */
    public static String buildCloudinaryUrl(String cloudName, String cloudinaryId, int width, int height, de.lorletec.common.images.ImageSize size) {
        // A null size passes 0 x 0, which adds no transformation.
        return buildCloudinaryUrl(cloudName, cloudinaryId, width, height, size == null ? 0 : size.width, size == null ? 0 : size.height, "");
    }

    /**
     * The URL of an image scaled to fill targetWidth x targetHeight.
     */
    public static String buildCloudinaryUrl(String cloudName, String cloudinaryId, int width, int height, int targetWidth, int targetHeight) {
        return buildCloudinaryUrl(cloudName, cloudinaryId, width, height, targetWidth, targetHeight, "");
    }

    /**
     * The URL of an audio (or video) file stored at Cloudinary; without a cloud name, in the
     * cloud that Cloudinary is configured with (CLOUDINARY_URL).
     */
    public static String buildAudioUrl(String cloudName, String cloudinaryId) {
        Cloudinary cloudinary = cloudName == null || cloudName.isEmpty() ? new Cloudinary()
                : new Cloudinary(ObjectUtils.asMap("cloud_name", cloudName, "secure", true));
        // Audio is addressed with the video resource type.
        return cloudinary.url().resourceType("video").generate(cloudinaryId);
    }
}
