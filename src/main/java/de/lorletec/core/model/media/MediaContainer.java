/*
 * Groups the media of one object and passes them between Android components as a Parcelable.
 * Single Media fields go through writeParcelable and readParcelable, while lists go through
 * writeTypedList and createTypedArrayList. The parcel constructor reads the eleven fields in the
 * order writeToParcel writes them. The two fallback getters choose between header and thumb for
 * callers that want a picture, whichever of the two is set.
 */
package de.lorletec.core.model.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The media of an object: its header image and thumb, responsive and gallery variants, and the
 * profile's special images (advertisement, body before and after).
 */
public class MediaContainer implements Parcelable {

    public Media header;
    public Media thumb;
    public List<Media> image_responsive;
    public List<Media> image_owl;
    public Media advertisement;
    public Media body_before;
    public Media body_after;
    public Media photo;
    public List<Media> videos;
    /** A post's video, and the object (image or video) an upload activity shows. */
    public Media video;
    public Media target;

    /**
     * Sets only the header and the two image lists, leaving thumb and the rest null. So new
     * MediaContainer(null, null, null) gives a container whose getters all return null.
     */
    public MediaContainer(Media header, List<Media> imageResponsive, List<Media> imageOwl) {
        this.header = header;
        this.image_responsive = imageResponsive;
        this.image_owl = imageOwl;
    }

    /**
     * Header comes first: with both set this returns header, with only thumb set it returns thumb,
     * and with neither it returns null.
     */
    public Media getHeaderOrThumbMedia() {
        return header != null ? header : thumb;
    }

    /**
     * Thumb comes first, the reverse of getHeaderOrThumbMedia, and the result is null when neither
     * is set.
     */
    public Media getThumbOrHeaderMedia() {
        return thumb != null ? thumb : header;
    }

    public Media getPhoto() {
        return photo;
    }

    public List<Media> getVideos() {
        return videos;
    }

    public Media getThumb() {
        return thumb;
    }

    public Media getVideo() {
        return video;
    }

    public Media getTarget() {
        return target;
    }

    /**
     * Each read must match writeToParcel in both position and kind. A list read where a Parcelable
     * was written, or a swapped order, misreads every later field.
     */
    protected MediaContainer(Parcel in) {
        header = in.readParcelable(Media.class.getClassLoader());
        thumb = in.readParcelable(Media.class.getClassLoader());
        image_responsive = in.createTypedArrayList(Media.CREATOR);
        image_owl = in.createTypedArrayList(Media.CREATOR);
        advertisement = in.readParcelable(Media.class.getClassLoader());
        body_before = in.readParcelable(Media.class.getClassLoader());
        body_after = in.readParcelable(Media.class.getClassLoader());
        photo = in.readParcelable(Media.class.getClassLoader());
        videos = in.createTypedArrayList(Media.CREATOR);
        video = in.readParcelable(Media.class.getClassLoader());
        target = in.readParcelable(Media.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(header, flags);
        dest.writeParcelable(thumb, flags);
        dest.writeTypedList(image_responsive);
        dest.writeTypedList(image_owl);
        dest.writeParcelable(advertisement, flags);
        dest.writeParcelable(body_before, flags);
        dest.writeParcelable(body_after, flags);
        dest.writeParcelable(photo, flags);
        dest.writeTypedList(videos);
        dest.writeParcelable(video, flags);
        dest.writeParcelable(target, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaContainer> CREATOR = new Creator<MediaContainer>() {
        @Override
        public MediaContainer createFromParcel(Parcel source) {
            return new MediaContainer(source);
        }

        @Override
        public MediaContainer[] newArray(int size) {
            return new MediaContainer[size];
        }
    };
}
