package de.lorletec.core.model;

import de.lorletec.core.model.base.BaseModel;
import de.lorletec.core.model.media.MediaContainer;

/**
 * An event of a studio or a profile (a post's target).
 */
public class Event extends BaseModel {
    private String title;
    private MediaContainer media;

    public String getTitle() {
        return title;
    }

    /**
     * A missing media gives a new empty container on each call, so changes made to it are never
     * kept.
     */
    public MediaContainer getSafeMedia() {
        return media == null ? new MediaContainer(null, null, null) : media;
    }
}
