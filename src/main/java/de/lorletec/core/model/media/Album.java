package de.lorletec.core.model.media;

import de.lorletec.core.model.base.BaseModel;

/**
 * An album of photos (a post's target).
 */
public class Album extends BaseModel {
    /**
     * Null when the backend sends no title.
     */
    private String title;

    public String getTitle() {
        return title;
    }
}
