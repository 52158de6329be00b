/*
 * Song model read from JSON by Gson: the title from the base class, artist, duration, and a media
 * container whose thumb and audio slots give the image and stream URLs. The transient fields
 * thumbUrl, isPlaying and index are not serialized and are set at runtime. The two getThumb
 * overloads fill thumbUrl once and keep returning it.
 */
package de.lorletec.api.modelnoproguard.music;

import com.google.gson.annotations.SerializedName;

import de.lorletec.api.modelnoproguard.BasicTitleDescIdItem;
import de.lorletec.api.modelnoproguard.MediaSimple;
import de.lorletec.api.modelnoproguard.media.MediaContainerSimple;
import de.lorletec.common.images.ImageSize;
import de.lorletec.common.utils.DateUtils;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.utils.MediaUtils;

public class Song extends BasicTitleDescIdItem {

    @SerializedName("artist")
    public String artist;

    @SerializedName("media")
    public MediaContainerSimple media;

    @SerializedName("duration")
    public float duration;

    public transient String thumbUrl;
    public transient boolean isPlaying;
    public transient int index;

    public Song() {
    }

    /**
     * @return formatted duration
     */
    public String getDuration() {
        // The float duration is formatted entirely by DateUtils.formatTime.
        return DateUtils.formatTime(duration);
    }

    public CharSequence getRepresentation() {
        // The two parts are joined only when both are present: artist "A" and title "B" give "A -
        // B". With an empty artist, the title is returned as is, even when it is null.
        if (Empty.isEmptyString(artist)) {
            return title;
        }
        if (Empty.isEmptyString(title)) {
            return artist;
        }
        return artist + " - " + title;
    }

    public String getThumb(ImageSize size) {
        // The cached URL is shared by both overloads and is not keyed by size. An empty string
        // records that no thumb exists.
        if (this.thumbUrl == null) {
            if (media != null && media.thumb != null && !Empty.isEmptyString(media.thumb.cloudinary_id)) {
                this.thumbUrl = MediaUtils.buildCloudinaryUrl(media.thumb.cloudinary_name, media.thumb.cloudinary_id,
                        (int) media.thumb.width, (int) media.thumb.height, size);
            } else {
                this.thumbUrl = "";
            }
        }
        return this.thumbUrl;
    }

    /**
     * @param size dimension for the image. Used as height and width
     * @return url for the thumb
     */
    public String getThumb(int size) {
        if (this.thumbUrl == null) {
            if (media != null && media.thumb != null && !Empty.isEmptyString(media.thumb.cloudinary_id)) {
                this.thumbUrl = MediaUtils.buildCloudinaryUrl(media.thumb.cloudinary_name, media.thumb.cloudinary_id,
                        (int) media.thumb.width, (int) media.thumb.height, size, size);
            } else {
                this.thumbUrl = "";
            }
        }
        return this.thumbUrl;
    }

    public String getThumbId() {
        // Unlike Playlist.getThumbId, this returns null rather than an empty string when no id is
        // present.
        return media != null && media.thumb != null && !Empty.isEmptyString(media.thumb.cloudinary_id) ?
                media.thumb.cloudinary_id : null;
    }

    public String getUrl() {
        // Returns null without an audio slot or its cloudinary_id. Otherwise the URL comes from
        // MediaUtils.buildAudioUrl with a null first argument.
        return media != null && media.audio != null && !Empty.isEmptyString(media.audio.cloudinary_id) ?
                MediaUtils.buildAudioUrl(null, media.audio.cloudinary_id) : null;
    }

    @Override
    public String toString() {
        return this.title;
    }
}
