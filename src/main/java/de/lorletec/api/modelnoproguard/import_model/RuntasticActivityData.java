package de.lorletec.api.modelnoproguard.import_model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One of the user's Runtastic activities, as the Partner API lists it.
 */
public class RuntasticActivityData {

    /**
     * No SerializedName, so the JSON key is the field's name, id.
     */
    public String id;
    /**
     * The sport, e.g. "running".
     */
    @SerializedName("type")
    public String type;
    /**
     * Start, in milliseconds since the epoch.
     */
    @SerializedName("start_time")
    public long startTime;
    /**
     * Milliseconds.
     */
    @SerializedName("duration")
    public long duration;
    /**
     * Metres.
     */
    @SerializedName("distance")
    public float distance;
    /**
     * Kilocalories.
     */
    @SerializedName("calories")
    public float calories;

    public Date getStartDate() {
        // A missing start_time reads as 0, which gives the epoch itself.
        return new Date(startTime);
    }

    public String getActivityName() {
        return type;
    }

    /**
     * The milliseconds as a float, e.g. 3600000 for an hour.
     */
    public float getDuration() {
        return duration;
    }

    public float getDistance() {
        return distance;
    }

    /**
     * The same as {@link #getDistance()}.
     */
    public float getExactDistance() {
        return distance;
    }

    public float getCalories() {
        return calories;
    }
}
