package de.lorletec.api.modelnoproguard.media;

import de.lorletec.api.modelnoproguard.MediaSimple;

import java.io.Serializable;

/**
 * The media of a routine: its icon and its image.
 */
public class MediaContainerRoutine implements Serializable {
    public MediaSimple icon;
    public MediaSimple image;
}
