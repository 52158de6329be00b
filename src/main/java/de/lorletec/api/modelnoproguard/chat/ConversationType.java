package de.lorletec.api.modelnoproguard.chat;

import com.google.gson.annotations.SerializedName;

/**
 * The kind of a conversation: between two people or a group.
 */
public enum ConversationType {
    @SerializedName("private")
    PRIVATE,
    @SerializedName("group")
    GROUP
}
