package de.lorletec.core.model.media.upload;

/**
 * A media file to upload with a job.
 */
public class MediaUploadContainer {
}
