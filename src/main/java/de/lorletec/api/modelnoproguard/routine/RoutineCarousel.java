package de.lorletec.api.modelnoproguard.routine;

import com.google.gson.annotations.SerializedName;

import de.lorletec.core.model.media.MediaContainer;

/**
 * A routine reminder the user has set: the routine's title and image and when it is due.
 */
public class RoutineCarousel {
    @SerializedName("_id")
    public String id;
    public String title;
    /** The reminder's text, e.g. its time ("Mon 07:00"). */
    public String reminder;
    /**
     * Core's MediaContainer, unlike Routine's MediaContainerRoutine; it may be null.
     */
    public MediaContainer media;
}
