package de.lorletec.elnoro.model;

import com.google.gson.annotations.SerializedName;

/**
 * A heart-rate notification (Meas/Hr): the average rate in bpm.
 */
public class HRData {
    @SerializedName("Body")
    public Body body;

    /**
     * Returns 0 when the notification has no Body, so zero also means no reading.
     */
    public float getHR() {
        return body == null ? 0f : body.average;
    }

    public static class Body {
        @SerializedName("average")
        public float average;
    }
}
