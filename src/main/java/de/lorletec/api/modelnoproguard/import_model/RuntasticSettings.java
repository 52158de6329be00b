/*
 * Import settings telling which activity fields to bring over, serialized by Gson under snake_case
 * keys.
 */
package de.lorletec.api.modelnoproguard.import_model;

import com.google.gson.annotations.SerializedName;

public class RuntasticSettings {
    @SerializedName("distance")
    public boolean distance;
    @SerializedName("duration")
    public boolean duration;
    @SerializedName("pace")
    public boolean pace;
    @SerializedName("calories")
    public boolean calories;
    @SerializedName("start_time")
    public boolean start_time;
    @SerializedName("sport_type")
    public boolean sport_type;

    public RuntasticSettings(){}
    /**
     * Takes duration before distance, and always switches start_time and sport_type on.
     */
    public RuntasticSettings(boolean duration, boolean distance, boolean pace, boolean calories) {
        this.distance = distance;
        this.duration = duration;
        this.pace = pace;
        this.calories = calories;
        this.start_time = true;
        this.sport_type = true;
    }

}
