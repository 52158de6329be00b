/*
 * Metrics of one workout as parsed from JSON, with nullable numeric fields. The text getters turn
 * a metric into a rounded string, or null when it is missing or zero, and the format methods build
 * styled text whose unit suffix is drawn smaller in a sans-serif face.
 */
package de.lorletec.api.modelnoproguard.activity;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;

import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;

public class WorkoutData {

    @SerializedName("activity")
    public String activity;
    @SerializedName("workout_type")
    public String workout_type;
    @SerializedName("level")
    public String level;
    @SerializedName("calories")
    public Float calories;
    @SerializedName("distance")
    public Float distance;
    @SerializedName("speed")
    public Float speed;
    @SerializedName("heartbeat")
    public Float heartbeat;
    @SerializedName("pace")
    public Float pace;
    @SerializedName("muscle")
    public String muscle;
    @SerializedName("type")
    public String type;
    @SerializedName("steps")
    public Float steps;
    
    /**
     * Null and 0 both count as no value so callers can hide the field; 249.6 becomes "250" through
     * Math.round.
     */
    public String getCaloriesText() {
        if (calories != null && calories != 0) {
            return String.valueOf(Math.round(calories));
        }
        return null;
    }

    /**
     * Maps zero to null as well, so a returned Float is never 0.
     */
    public Float getCalories() {
        return calories != null && calories != 0 ? calories : null;
    }

    /**
     * Unlike the getters above, a missing distance reads as 0 here.
     */
    public float getDistance() {
        return distance == null ? 0 : distance;
    }

    /**
     * Distance is divided by 1000 to give km, so it is taken to be metres; 5234 with a "0.0"
     * pattern gives "5.2 km". The unit spans start right after the formatted number and cover 3
     * characters, the space plus "km".
     */
    public CharSequence formatDistance(DecimalFormat decimalFormat) {
        if (distance == null || distance == 0) {
            return null;
        }
        float inKm = distance / 1000;
        String formattedDistance = decimalFormat.format(inKm);
        String stringWithUnit = formattedDistance + " km";
        SpannableStringBuilder ssb = new SpannableStringBuilder(stringWithUnit);
        int indexOfUnit = formattedDistance.length();
        int unitLength = 3;

        RelativeSizeSpan rss = new RelativeSizeSpan(0.75f);
        ssb.setSpan(rss, indexOfUnit, indexOfUnit + unitLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TypefaceSpan typeSpan = new TypefaceSpan("sans-serif");
        ssb.setSpan(typeSpan, indexOfUnit, indexOfUnit + unitLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssb;
    }

    /**
     * Same null-or-zero rule and rounding as the calories text.
     */
    public String getHeartbeatText() {
        if (heartbeat != null && heartbeat != 0) {
            return String.valueOf(Math.round(heartbeat));
        }
        return null;
    }

    public float getPace() {
        return pace == null ? 0 : pace;
    }

    /**
     * Speed is formatted as stored, with no conversion; the 5-character spans cover " km/h" after
     * the number.
     */
    public CharSequence formatSpeed(DecimalFormat decimalFormat) {
        if (speed == null || speed == 0) {
            return null;
        }
        String formattedSpeed = decimalFormat.format(speed);
        String stringWithUnit = formattedSpeed + " km/h";
        SpannableStringBuilder ssb = new SpannableStringBuilder(stringWithUnit);
        int indexOfUnit = formattedSpeed.length();
        int unitLength = 5;

        RelativeSizeSpan rss = new RelativeSizeSpan(0.75f);
        ssb.setSpan(rss, indexOfUnit, indexOfUnit + unitLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TypefaceSpan typeSpan = new TypefaceSpan("sans-serif");
        ssb.setSpan(typeSpan, indexOfUnit, indexOfUnit + unitLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssb;
    }

    public String getStepsText() {
        if (steps != null && steps != 0) {
            return String.valueOf(Math.round(steps));
        }
        return null;
    }

}
