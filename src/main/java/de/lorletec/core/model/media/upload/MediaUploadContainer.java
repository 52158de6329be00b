package de.lorletec.core.model.media.upload;

import com.google.gson.annotations.SerializedName;

import de.lorletec.core.image.UploadToCloudinaryEvent;
import de.lorletec.core.model.media.MediaTypeEnum;
import de.lorletec.core.model.media.MediaUploadTypeEnum;

/**
 * A media file to upload with a job.
 */
public class MediaUploadContainer {

    /**
     * Keys are fixed by SerializedName, so renaming these fields does not change the JSON.
     */
    @SerializedName("media_type")
    public String mediaType;
    @SerializedName("title")
    public String title;
    @SerializedName("format")
    public String format;
    @SerializedName("media_id")
    public String mediaId;
    @SerializedName("upload_type")
    public MediaUploadTypeEnum uploadType;

    /**
     * The photo of a finished upload, as a chat message or a conversation sends it.
     */
    public static MediaUploadContainer createPhoto(UploadToCloudinaryEvent uploadEvent, MediaTypeEnum type, String title,
                                                   String format, String mediaId, MediaUploadTypeEnum uploadType) {
        MediaUploadContainer c = new MediaUploadContainer();
        // The backend's type string, e.g. "image", not the enum constant's name.
        c.mediaType = type.mediaType;
        c.title = title;
        c.format = format;
        c.mediaId = mediaId;
        c.uploadType = uploadType;
        return c;
    }
}
