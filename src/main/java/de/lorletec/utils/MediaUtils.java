package de.lorletec.utils;

import com.cloudinary.Cloudinary;
import com.cloudinary.Transformation;
import com.cloudinary.utils.ObjectUtils;

import de.lorletec.api.modelnoproguard.MediaSimple;
import de.lorletec.common.images.ImageSize;
import de.lorletec.core.model.media.Media;
import de.lorletec.core.model.media.MediaContainer;

/**
 * Builds the URLs of media: Cloudinary URLs (scaled to the size shown) for media stored there,
 * the given URL for the others.
 */
public class MediaUtils {

    public static String getCloudinaryUrl(String cloudName, String publicId) {
        // The client is configured with "secure", so the URL is https.
        return cloudinary(cloudName).url().generate(publicId);
    }

    /**
     * @param size the size shown (null: the original size)
     */
    public static String getUrl(Media media, ImageSize size) {
        if (media == null) {
            return null;
        }
        // Media not stored in Cloudinary (no id, or an empty one) keeps its own URL and is never
        // scaled.
        if (media.cloudinary_id == null || media.cloudinary_id.isEmpty()) {
            return media.getImageUrl();
        }
        if (size == null) {
            return getCloudinaryUrl(media.cloudinary_name, media.cloudinary_id);
        }
        // The "fill" crop scales and crops to exactly the shown size while keeping the aspect
        // ratio. For example, an ImageSize of 200×200 gives a 200×200 image.
        return cloudinary(media.cloudinary_name).url()
                .transformation(new Transformation().width(size.previewWidth).height(size.previewHeight).crop("fill"))
                .generate(media.cloudinary_id);
    }

    public static String getImageUrl(Media media, ImageSize size) {
        return getUrl(media, size);
    }

    public static String getImageUrl(MediaContainer container, ImageSize size) {
        // An image prefers the header; a thumbnail (getThumbnailUrl) prefers the thumb.
        return container == null ? null : getUrl(container.getHeaderOrThumbMedia(), size);
    }

    public static String getThumbnailUrl(MediaContainer container) {
        return container == null ? null : getUrl(container.getThumbOrHeaderMedia(), null);
    }

    /**
     * @return the Cloudinary URL of an image
     */
    public static String getImageUrl(String cloudName, String publicId) {
        return getCloudinaryUrl(cloudName, publicId);
    }

    /**
     * @return the Cloudinary URL of a video
     */
    public static String getVideoUrl(String cloudName, String publicId) {
        return cloudinary(cloudName).url().resourceType("video").generate(publicId);
    }

    public static String getMediaUrl(Media media) {
        return getUrl(media, null);
    }

    public static String getContainerUrl(MediaContainer container) {
        return getImageUrl(container, null);
    }

    /**
     * @return the URL with a scheme ("//host/..." becomes "https://host/...")
     */
    public static String normalizeUrl(String url) {
        return url != null && url.startsWith("//") ? "https:" + url : url;
    }

    /**
     * A post's media for a list: its photo, else its video, else its thumb or header, with its
     * full URL (url) and its URL at the shown size (thumb); empty when it has none.
     */
    public static MediaSimple getMediaForSize(MediaContainer container, ImageSize size) {
        MediaSimple ms = new MediaSimple();
        // The photo wins over the video. The thumb or header is used only when there is neither.
        Media m = container == null ? null : container.photo != null ? container.photo
                : container.video != null ? container.video : container.getThumbOrHeaderMedia();
        if (m != null) {
            ms.cloudinary_id = m.cloudinary_id;
            ms.cloudinary_name = m.cloudinary_name;
            ms.width = m.width;
            ms.height = m.height;
            // getUrl builds image URLs, so a Cloudinary video needs its video URL here. A video
            // outside Cloudinary keeps its own URL.
            ms.url = m == container.video && m.cloudinary_id != null
                    ? getVideoUrl(m.cloudinary_name, m.cloudinary_id) : getUrl(m, null);
            ms.thumb = getUrl(m, size);
        }
        // This never returns null: without media, all fields of the MediaSimple are left empty.
        return ms;
    }

    /**
     * @return the URL of a square avatar of the given size: the thumb (or header) of the media,
     * or null
     */
    public static String getAvatarUrl(MediaContainer container, String id, int size) {
        Media m = container == null ? null : container.getThumbOrHeaderMedia();
        // A size of 0 or less gives the original size. For example, 120 gives a 120×120 fill crop.
        return m == null ? null : getUrl(m, size > 0 ? new ImageSize(size, size) : null);
    }

    /**
     * @return the URL of a Cloudinary image as a square avatar of the given size (width and
     * height of the original are not needed for it)
     */
    public static String buildAvatarUrl(String publicId, String cloudName, String id, int width, int height, int size) {
        Media m = new Media();
        m.cloudinary_id = publicId;
        m.cloudinary_name = cloudName;
        return getUrl(m, size > 0 ? new ImageSize(size, size) : null);
    }

    private static Cloudinary cloudinary(String cloudName) {
        // A new client is built on each call, holding only the cloud name and https.
        return new Cloudinary(ObjectUtils.asMap("cloud_name", cloudName, "secure", true));
    }

    /**
     * @param size the size shown (null: the original size)
     */
    public static String getThumbUrl(Media media, ImageSize size) {
        return getUrl(media, size);
    }
}
