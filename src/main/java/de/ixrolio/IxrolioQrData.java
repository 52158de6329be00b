/*
 * Gson target for a JSON object with the string fields id and equipment.
 */
package de.ixrolio;

import com.google.gson.annotations.SerializedName;

public class IxrolioQrData {
    @SerializedName("id")
    public String id;
    @SerializedName("equipment")
    public String equipment;
}
