package de.lorletec.api.modelnoproguard;

import com.google.gson.annotations.SerializedName;

/**
 * A server object with an id, a title and a description.
 */
public class BasicTitleDescIdItem {
    /**
     * The JSON key is _id; desc has no getter and is read directly.
     */
    @SerializedName("_id")
    public String id;
    public String title;
    public String desc;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
