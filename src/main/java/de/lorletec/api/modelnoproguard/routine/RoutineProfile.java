package de.lorletec.api.modelnoproguard.routine;

import com.google.gson.annotations.SerializedName;

import de.lorletec.core.model.media.MediaContainer;

/**
 * A routine category of the user (its routines are done in this order).
 */
public class RoutineProfile {
    @SerializedName("_id")
    public String id;
    public String title;
    /** How many routines the category holds. */
    public int routine_count;
    /**
     * Null when the category comes without media.
     */
    public MediaContainer media;
}
