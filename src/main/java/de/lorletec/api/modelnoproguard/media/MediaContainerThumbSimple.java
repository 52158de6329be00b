/*
 * Wraps a single thumb slot read from JSON and turns it into a URL on demand.
 */
package de.lorletec.api.modelnoproguard.media;

import com.google.gson.annotations.SerializedName;

import de.lorletec.api.modelnoproguard.MediaSimple;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.utils.MediaUtils;

public class MediaContainerThumbSimple {

    @SerializedName("thumb")
    public MediaSimple thumb;

    /**
     * @return url of the thumb or <i>null</i>, if no thumb exists
     */
    public String getThumbUrl(int size) {
        if (thumb == null) {
            return null;
        }
        if (Empty.isEmptyString(thumb.cloudinary_id)) {
            return null;
        }
        // The URL is stored back into thumb.thumb, so the size of the first call is kept for every
        // later call.
        if (Empty.isEmptyString(thumb.thumb)) {
            thumb.thumb = MediaUtils.buildCloudinaryUrl(thumb.cloudinary_name, thumb.cloudinary_id, (int) thumb.width, (int) thumb.height, size, size, ".jpg");
        }
        return thumb.thumb;
    }

}
