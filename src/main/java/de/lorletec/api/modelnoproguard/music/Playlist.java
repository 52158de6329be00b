/*
 * Playlist model read from JSON by Gson, with a media container and a song count. Transient fields
 * such as isPlaying and songs are skipped by Gson and are filled in at runtime. Both getThumb
 * overloads build the thumb URL once and cache it in thumbUrl.
 */
package de.lorletec.api.modelnoproguard.music;

import com.google.gson.annotations.SerializedName;

import de.lorletec.api.modelnoproguard.BasicTitleDescIdItem;
import de.lorletec.api.modelnoproguard.MediaSimple;
import de.lorletec.api.modelnoproguard.media.MediaContainerSimple;
import de.lorletec.common.images.ImageSize;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.utils.MediaUtils;

import java.util.ArrayList;

public class Playlist extends BasicTitleDescIdItem {

    @SerializedName("media")
    public MediaContainerSimple media;

    @SerializedName("music_cnt")
    public int music_cnt;

    /**
     * null means not yet computed; an empty string records that there is no usable thumb, so the
     * lookup is not repeated.
     */
    private transient String thumbUrl;
    public transient boolean isPlaying;

    public transient ArrayList<Song> songs;

    public Playlist() {
    }

    public String getThumb(ImageSize size) {
        // The cache is shared by both overloads and is not keyed by size. After the first call,
        // any later call returns that first URL, whatever size is passed.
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

    /**
     * Returns an empty string, not null, when the thumb or its id is missing.
     */
    public String getThumbId() {
        return media != null && media.thumb != null && !Empty.isEmptyString(media.thumb.cloudinary_id) ?
                media.thumb.cloudinary_id : "";
    }
}
