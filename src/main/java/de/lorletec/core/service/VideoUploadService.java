package de.lorletec.core.service;

/**
 * Uploads of videos; the kinds of video an upload is for.
 */
public class VideoUploadService {

    /**
     * PHOTOMISSION is the only kind; code switching on it needs one case.
     */
    public enum VideoUploadTypeEnum {
        PHOTOMISSION
    }
}
