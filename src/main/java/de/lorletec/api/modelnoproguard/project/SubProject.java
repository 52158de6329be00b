package de.lorletec.api.modelnoproguard.project;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A sub project of a POI: its settings and the project its livestreams come from.
 */
public class SubProject implements Serializable {

    @SerializedName("_id")
    public String id;
    public String livestream_project;
    public SubProjectSettings settings;
}
