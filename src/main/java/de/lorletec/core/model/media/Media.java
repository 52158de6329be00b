package de.lorletec.core.model.media;

import android.os.Parcel;
import android.os.Parcelable;

import de.lorletec.api.modelnoproguard.ad.BannerModel;
import de.lorletec.core.model.base.BaseModel;
import de.lorletec.utils.MediaUtils;

/**
 * An image or video: stored at Cloudinary (cloudinary_name, cloudinary_id) or given by its URL.
 */
public class Media extends BaseModel implements Parcelable {

    public String cloudinary_id;
    public String cloudinary_name;
    public float width;
    public float height;
    public String url;
    private String imageUrl;
    /** A video's length in seconds. */
    public float duration;
    private String description;
    /** "image" or "video" ({@link MediaTypeEnum}). */
    private String media_type;

    public Media() {
    }

    /**
     * The image of an ad banner.
     */
    public Media(BannerModel banner) {
        // Only imageUrl is taken from the banner; the other fields keep their defaults (null or
        // 0).
        this.imageUrl = banner.image;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * @return the URL set or sent for this media
     */
    public String getImageUrl() {
        // An imageUrl that is set wins, even when empty; url is used only while imageUrl is null.
        return imageUrl != null ? imageUrl : url;
    }

    /**
     * @return the Cloudinary URL when the media is stored there, else {@link #getImageUrl()}
     */
    public String getNewImageUrl() {
        // An empty cloudinary_id counts as not stored at Cloudinary, so the plain URL is used.
        if (cloudinary_id != null && !cloudinary_id.isEmpty()) {
            return MediaUtils.getCloudinaryUrl(cloudinary_name, cloudinary_id);
        }
        return getImageUrl();
    }

    public String getDescription() {
        return description;
    }

    public String getMediaType() {
        return media_type;
    }

    protected Media(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them, after BaseModel's part.
        // Changing one side alone shifts every later field.
        super(in);
        cloudinary_id = in.readString();
        cloudinary_name = in.readString();
        width = in.readFloat();
        height = in.readFloat();
        url = in.readString();
        imageUrl = in.readString();
        duration = in.readFloat();
        description = in.readString();
        media_type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class is written first, to match super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(cloudinary_id);
        dest.writeString(cloudinary_name);
        dest.writeFloat(width);
        dest.writeFloat(height);
        dest.writeString(url);
        dest.writeString(imageUrl);
        dest.writeFloat(duration);
        dest.writeString(description);
        dest.writeString(media_type);
    }

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel source) {
            return new Media(source);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };
}
