package de.lorletec.elnoro.model;

import com.google.gson.annotations.SerializedName;

/**
 * A gyro notification (Meas/Gyro/rate): the samples in degrees per second since the timestamp.
 */
public class AngularVelocity {
    @SerializedName("Body")
    public Body body;

    public static class Body {
        @SerializedName("Timestamp")
        public long timestamp;
        @SerializedName("ArrayGyro")
        public Sample[] array;
    }

    public static class Sample {
        @SerializedName("x")
        public float x;
        @SerializedName("y")
        public float y;
        @SerializedName("z")
        public float z;
    }
}
