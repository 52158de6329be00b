package de.lorletec.utils;

import com.cloudinary.Cloudinary;
import com.cloudinary.Transformation;
import com.cloudinary.utils.ObjectUtils;

import de.lorletec.common.images.ImageSize;
import de.lorletec.core.model.media.Media;
import de.lorletec.core.model.media.MediaContainer;

/**
 * Builds the URLs of media: Cloudinary URLs (scaled to the size shown) for media stored there,
 * the given URL for the others.
 */
public class MediaUtils {

    public static String getCloudinaryUrl(String cloudName, String publicId) {
        return cloudinary(cloudName).url().generate(publicId);
    }

    /**
     * @param size the size shown (null: the original size)
     */
    public static String getUrl(Media media, ImageSize size) {
        if (media == null) {
            return null;
        }
        if (media.cloudinary_id == null || media.cloudinary_id.isEmpty()) {
            return media.getImageUrl();
        }
        if (size == null) {
            return getCloudinaryUrl(media.cloudinary_name, media.cloudinary_id);
        }
        return cloudinary(media.cloudinary_name).url()
                .transformation(new Transformation().width(size.previewWidth).height(size.previewHeight).crop("fill"))
                .generate(media.cloudinary_id);
    }

    public static String getImageUrl(Media media, ImageSize size) {
        return getUrl(media, size);
    }

    public static String getImageUrl(MediaContainer container, ImageSize size) {
        return container == null ? null : getUrl(container.getHeaderOrThumbMedia(), size);
    }

    public static String getThumbnailUrl(MediaContainer container) {
        return container == null ? null : getUrl(container.getThumbOrHeaderMedia(), null);
    }

    private static Cloudinary cloudinary(String cloudName) {
        return new Cloudinary(ObjectUtils.asMap("cloud_name", cloudName, "secure", true));
    }
}
