package de.lorletec.api.modelnoproguard.chat;

import com.google.gson.annotations.SerializedName;

/**
 * The kind of a conversation: between two people or a group. name is the value the backend
 * filters by (conversation_type).
 */
public enum ConversationType {
    /**
     * SerializedName maps the JSON values to the constants; name repeats them for the filters.
     */
    @SerializedName("private")
    PRIVATE("private"),
    @SerializedName("group")
    GROUP("group");

    public final String name;

    ConversationType(String name) {
        this.name = name;
    }
}
