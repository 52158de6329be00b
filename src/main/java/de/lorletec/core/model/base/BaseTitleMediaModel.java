package de.lorletec.core.model.base;

import de.lorletec.core.model.media.Media;
import de.lorletec.core.model.media.MediaContainer;

/**
 * A backend object with a title and media (and, from BaseModel, an id).
 */
public class BaseTitleMediaModel extends BaseModel {

    public String title;
    public MediaContainer media;

    /**
     * @return the thumb, else the header image, else null
     */
    public Media getThumbOrOtherMedia() {
        // Returns null when there is no media container.
        return media == null ? null : media.getThumbOrHeaderMedia();
    }
}
