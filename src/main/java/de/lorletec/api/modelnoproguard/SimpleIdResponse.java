package de.lorletec.api.modelnoproguard;

import com.google.gson.annotations.SerializedName;

/**
 * A record of which only the id was selected.
 */
public class SimpleIdResponse {
    /**
     * Any other fields of the record are dropped when it is parsed.
     */
    @SerializedName("_id")
    public String id;
}
