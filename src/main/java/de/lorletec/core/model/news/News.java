package de.lorletec.core.model.news;

import de.lorletec.core.model.base.BaseModel;
import de.lorletec.core.model.media.MediaContainer;

/**
 * A news article (magazine article, event, offer or workout of the day, by its first section).
 */
public class News extends BaseModel {
    private String title;
    private MediaContainer media;
    /**
     * The first section decides the kind of article; may be null when not sent.
     */
    private String[] sections;

    public String getTitle() {
        return title;
    }

    public MediaContainer getMedia() {
        return media;
    }

    public MediaContainer getSafeMedia() {
        // A new empty container per call; changes to it are not stored.
        return media == null ? new MediaContainer(null, null, null) : media;
    }

    public String[] getSections() {
        return sections;
    }
}
