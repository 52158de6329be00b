package de.lorletec.core.model.media;

import com.google.gson.annotations.SerializedName;

/**
 * What an uploaded image is for: a meal, a training, or a chat message.
 */
public enum MediaUploadTypeEnum {
    /**
     * Gson writes the SerializedName value, e.g. meal_image, not the constant name.
     */
    @SerializedName("meal_image")
    MEAL_IMAGE,
    @SerializedName("training_image")
    TRAINING_IMAGE,
    @SerializedName("chat_image")
    CHAT_IMAGE
}
