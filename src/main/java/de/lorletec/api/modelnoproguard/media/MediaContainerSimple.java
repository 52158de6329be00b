/*
 * Holds the media slots of an item as read from JSON by Gson, each slot a MediaSimple mapped by
 * its annotated key, plus a list of headers. The getters choose a fallback slot when the preferred
 * one is absent. getThumb fills in the thumb object's own URL field the first time it is asked, so
 * later calls reuse that string.
 */
package de.lorletec.api.modelnoproguard.media;

import com.google.gson.annotations.SerializedName;

import de.lorletec.api.modelnoproguard.MediaSimple;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.utils.MediaUtils;

import java.util.List;

public class MediaContainerSimple {

    @SerializedName("image")
    public MediaSimple image;

    @SerializedName("video")
    public MediaSimple video;

    @SerializedName("header")
    public MediaSimple header;

    @SerializedName("headers")
    public List<MediaSimple> headers;

    @SerializedName("thumb")
    public MediaSimple thumb;

    @SerializedName("audio")
    public MediaSimple audio;

    /**
     * @return <b>header</b> if present, <b>array of headers</b> (index 0) or <b>thumb</b>
     */
    public MediaSimple getHeaderOrThumbMedia() {
        // Fallback order is header, then the first element of headers, then thumb. The result is
        // null when all three are absent.
        MediaSimple h = header;
        if (h == null) {
            if (Empty.isEmptyCollection(headers)) {
                h = thumb;
            } else {
                h = headers.get(0);
            }
        }
        return h;
    }

    /**
     * @param size size for the thumb
     * @return url of the <i>thumb</i>
     */
    public String getThumb(int size) {
        MediaSimple thumb = this.thumb;
        if (thumb == null) {
            return null;
        }
        // A thumb without a cloudinary_id yields null, even if thumb.thumb already holds a URL.
        if (Empty.isEmptyString(thumb.cloudinary_id)) {
            return null;
        }
        // The built URL is written into the shared thumb object. The size passed on the first call
        // therefore decides the URL, and later calls with another size return that same string.
        if (Empty.isEmptyString(this.thumb.thumb)) {
            this.thumb.thumb = MediaUtils.buildCloudinaryUrl(this.thumb.cloudinary_name, this.thumb.cloudinary_id, (int) this.thumb.width, (int) this.thumb.height, size, size, ".jpg");
        }
        return this.thumb.thumb;
    }

    /**
     * @return <b>thumb</b> or <b>header</b>
     */
    public MediaSimple getThumbHeaderOrMedia() {
        if (thumb == null) {
            return header;
        }
        return thumb;
    }

}
