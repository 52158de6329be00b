/*
 * Identifies where an imported workout came from: the source, its id there and an app name.
 */
package de.lorletec.api.modelnoproguard.activity;

import com.google.gson.annotations.SerializedName;

public class WorkoutImport {

    @SerializedName("from")
    public String from;
    @SerializedName("id")
    public String id;
    @SerializedName("app_name")
    public String app_name;
}
