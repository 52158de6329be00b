package de.lorletec.api.modelnoproguard.routine;

import android.text.Html;

import de.lorletec.api.modelnoproguard.MediaSimple;
import de.lorletec.api.modelnoproguard.media.MediaContainerRoutine;
import de.lorletec.common.images.ImageSize;
import de.lorletec.core.model.media.Media;
import de.lorletec.utils.MediaUtils;

import java.io.Serializable;

/**
 * A training routine.
 */
public class Routine implements Serializable {
    public String title;
    public String desc;
    public String short_desc;
    public MediaContainerRoutine media;
    /** Set when the routine comes from a reminder. */
    public transient boolean isReminder;
    /** The thumb URL a list showed it with. */
    public transient String listThumb;

    public String getTitle() {
        return title;
    }

    /**
     * @return the short description, else the description
     */
    public String getShortDesc() {
        return short_desc != null ? short_desc : desc;
    }

    /**
     * @return the short description with its HTML markup shown
     */
    public CharSequence getShortDescHtml() {
        String d = getShortDesc();
        return d == null ? null : Html.fromHtml(d, Html.FROM_HTML_MODE_COMPACT);
    }

    /**
     * @return the image of the routine for a stream, at the given size (null: none)
     */
    public MediaSimple getImageForStreams(ImageSize size) {
        if (media == null || media.image == null) {
            return null;
        }
        MediaSimple ms = media.image;
        if (ms.cloudinary_id != null) {
            Media m = new Media();
            m.cloudinary_id = ms.cloudinary_id;
            m.cloudinary_name = ms.cloudinary_name;
            ms.thumb = MediaUtils.getUrl(m, size);
        }
        return ms;
    }
}
