/*
 * Gson model of a project's service, whose id is read from the JSON key "_id".
 */
package de.lorletec.api.modelnoproguard.project;

import com.google.gson.annotations.SerializedName;

import de.lorletec.core.model.media.MediaContainer;

/**
 * A service a project offers.
 */
public class ProjectServices {

    @SerializedName("_id")
    public String id;
    public String title;
    public String desc;
    public MediaContainer media;
}
