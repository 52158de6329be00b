/*
 * A single dated measurement of a named type, either read from JSON or built from a Bodycheck.
 */
package de.lorletec.api.modelnoproguard.profile;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class BodyMeasurement {

    @SerializedName("id")
    public String id;

    @SerializedName("date")
    public Date date;

    @SerializedName("measurement_type")
    public String measurement_type;

    @SerializedName("value")
    public Float value;

    public transient boolean fromBodycheck;

    public BodyMeasurement() {
    }

    /**
     * Turns a Bodycheck into a weight measurement by copying its id, created date and weight. It
     * also sets fromBodycheck, which Gson does not serialize because the field is transient.
     */
    public BodyMeasurement(Bodycheck bodycheck) {
        fromBodycheck = true;
        id = bodycheck.id;
        date = bodycheck.created;
        measurement_type = "weight";
        value = bodycheck.weight;
    }
}
