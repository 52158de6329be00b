package de.lorletec.core.model;

import de.lorletec.core.model.base.BaseModel;
import de.lorletec.core.model.media.MediaContainer;

/**
 * A photo challenge: users upload photos or videos for it (the upload is an attend activity on
 * it).
 */
public class Photomission extends BaseModel {
    private String title;
    private MediaContainer media;
    /**
     * Whether the mission may be opened on a detail page.
     */
    public boolean detailPageAllowed;
    public boolean is_image_allowed;
    public boolean is_video_allowed;
    /**
     * The sub project it belongs to; none: a global mission.
     */
    public String sub_project;

    public String getTitle() {
        return title;
    }

    /**
     * A missing media gives a new empty container on each call; changes made to it are not kept.
     */
    public MediaContainer getSafeMedia() {
        return media == null ? new MediaContainer(null, null, null) : media;
    }
}
