package de.lorletec.elnoro.model;

import com.google.gson.annotations.SerializedName;

/**
 * A Whiteboard notification or response; its content is under "Body".
 */
public class MdsResponse<T> {
    @SerializedName("Body")
    private T body;

    /**
     * Null when the JSON had no Body key.
     */
    public T getBody() {
        return body;
    }
}
