package de.lorletec.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A beacon as the backend keeps it: the device it is mounted on and the target (e.g. the class
 * playlist) it stands for.
 */
public class Beacon {
    /**
     * The SerializedName keys stay fixed even if the build renames the fields.
     */
    @SerializedName("device")
    public String device;
    @SerializedName("target")
    public String target;
}
