package de.lorletec.core.model.courses;

import de.lorletec.core.model.media.MediaContainer;
import de.lorletec.utils.MediaUtils;

/**
 * A user who takes part in a livestream.
 */
public class LivestreamProfile {
    public String _id;
    public String username;
    public MediaContainer media;
    public transient String avatar;

    /**
     * Sets the avatar URL from the profile's media.
     */
    public void setAvatar() {
        // avatar is transient, so it stays null until this runs; the size is passed as null.
        avatar = media == null ? null : MediaUtils.getImageUrl(media, null);
    }
}
