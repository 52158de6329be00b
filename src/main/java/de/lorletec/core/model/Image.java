package de.lorletec.core.model;

import de.lorletec.core.model.media.Media;

/**
 * An image shown in a list: its URL, its description and the object it shows.
 */
public class Image {

    public String url;
    public String description;
    public Object source;
    /** The URL of the image in the size the list shows. */
    public String previewUrl;
    /** The owner's id; lists of dated items show their date here. */
    public String ownerId;
    /** A count; fixed lists keep the string id of the entry here. */
    public int likeCount;
    /** What an image to upload is for. */
    public de.lorletec.core.model.media.MediaUploadTypeEnum mediaUploadType;

    /** The object shown (for its social actions): id, type, its target and owner. */
    public String id;
    public de.lorletec.api.enums.ObjectType type;
    public String targetId;
    public String ownerAvatar;
    public String ownerName;
    /** Whether the social fields below are known. */
    public boolean socialDataLoaded;
    public boolean isLiked;
    public boolean isRated;
    public boolean isShared;
    public int rateCount;
    public int shareCount;
    public int commentCount;
    public String cloudinaryId;
    public String cloudinaryName;
    public int width;
    public int height;
    public boolean isVideo;
    public String thumbUrl;
    /** The size the preview is cached at (0: the list's). */
    public int previewCacheW;
    public int previewCacheH;

    public Image() {
    }

    /**
     * From a stored image, shown at the given size.
     */
    public Image(de.lorletec.api.modelnoproguard.MediaSimple media, de.lorletec.common.images.ImageSize size) {
        // Starts from the unsized preview, then swaps in the size's URL when the media has a
        // cloudinary id.
        this(media, false, 0);
        if (media != null && size != null && media.cloudinary_id != null) {
            previewUrl = de.lorletec.utils.MediaUtils.getUrl(toMedia(media), size);
        }
    }

    /**
     * From a stored image, shown as a square of the given size (0: as it is).
     */
    public Image(de.lorletec.api.modelnoproguard.MediaSimple media, int size) {
        this(media, false, size);
    }

    /**
     * From the media of a post, shown at the list's image size.
     */
    public Image(de.lorletec.core.model.media.MediaContainer media, de.lorletec.common.images.ImageSizes sizes) {
        this(de.lorletec.utils.MediaUtils.getMediaForSize(media, sizes == null ? null : sizes.imageWidth), false, 0);
    }

    /**
     * @param fromList whether the media was picked for a list (its url is the one given)
     * @param size     the square size of the preview (0: the given thumb)
     */
    public Image(de.lorletec.api.modelnoproguard.MediaSimple media, boolean fromList, int size) {
        // A null media leaves every field at its default.
        if (media == null) {
            return;
        }
        cloudinaryId = media.cloudinary_id;
        cloudinaryName = media.cloudinary_name;
        // Truncates toward zero, so a width of 640.9 becomes 640.
        width = (int) media.width;
        height = (int) media.height;
        Media m = toMedia(media);
        // An explicit url wins; otherwise it is built from the cloudinary fields with no size.
        url = media.url != null ? media.url : de.lorletec.utils.MediaUtils.getUrl(m, null);
        // The preview is the square sized URL when a size and a cloudinary id are given, else the
        // thumb, else the full url.
        previewUrl = size > 0 && media.cloudinary_id != null
                ? de.lorletec.utils.MediaUtils.getUrl(m, new de.lorletec.common.images.ImageSize(size, size))
                : media.thumb != null ? media.thumb : url;
        thumbUrl = media.thumb;
    }

    /**
     * Copies only the fields the URL building reads: the cloudinary id and name and the url.
     */
    private static Media toMedia(de.lorletec.api.modelnoproguard.MediaSimple ms) {
        Media m = new Media();
        m.cloudinary_id = ms.cloudinary_id;
        m.cloudinary_name = ms.cloudinary_name;
        m.url = ms.url;
        return m;
    }

    /**
     * Takes the like, rating, share and comment state of another image of the same object.
     */
    public void copyStatsFrom(Image other) {
        // A null other changes nothing.
        if (other == null) {
            return;
        }
        socialDataLoaded = other.socialDataLoaded;
        isLiked = other.isLiked;
        isRated = other.isRated;
        isShared = other.isShared;
        // likeCount is overwritten too, so a fixed list's id stored there is replaced by the other
        // image's count.
        likeCount = other.likeCount;
        rateCount = other.rateCount;
        shareCount = other.shareCount;
        commentCount = other.commentCount;
    }

    /**
     * @param results the picked images: files, URIs or paths
     */
    public static java.util.ArrayList<Image> fromPickerList(java.util.List<?> results) {
        java.util.ArrayList<Image> images = new java.util.ArrayList<>();
        if (results != null) {
            for (Object r : results) {
                Image image = new Image();
                image.url = r instanceof java.io.File ? android.net.Uri.fromFile((java.io.File) r).toString() : String.valueOf(r);
                image.previewUrl = image.url;
                images.add(image);
            }
        }
        return images;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Each setter changes the same instance, and build returns that instance rather than a copy,
     * so setters called after build still change the built image.
     */
    public static class Builder {
        private final Image image = new Image();

        public Builder likeCount(int likeCount) {
            image.likeCount = likeCount;
            return this;
        }

        public Builder description(String description) {
            image.description = description;
            return this;
        }

        public Image build() {
            return image;
        }
    }
}
