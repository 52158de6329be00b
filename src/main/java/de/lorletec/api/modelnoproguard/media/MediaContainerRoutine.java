package de.lorletec.api.modelnoproguard.media;

import de.lorletec.api.modelnoproguard.MediaSimple;

/**
 * The media of a routine: its icon and its image.
 */
public class MediaContainerRoutine {
    public MediaSimple icon;
    /**
     * Routine.getImageForStreams reads image; either field may be null.
     */
    public MediaSimple image;
}
