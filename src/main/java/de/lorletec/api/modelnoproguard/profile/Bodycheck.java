/*
 * Body composition record read from JSON by Gson. Each field maps to the key named in its
 * annotation, and a key missing from the JSON leaves the field at 0 or null. The static
 * parseFloatArray turns a bracketed text list into a float array of 63 or 64 elements and returns
 * null for any other shape.
 */
package de.lorletec.api.modelnoproguard.profile;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Bodycheck {

    /**
     * The JSON key here is "_id", while BodyMeasurement reads "id".
     */
    @SerializedName("_id")
    public String id;

    @SerializedName("profile")
    public String profile;

    @SerializedName("created")
    public Date created;
    /**
     * Gson matches the key string in the annotation, not the Java name. Fields can be renamed
     * freely, but each key must keep matching the server's spelling, such as
     * "bacal_metabolic_rate".
     */
    @SerializedName("fat_mass_normal_range_lower_limit")
    public float fat_mass_normal_range_lower_limit;
    @SerializedName("fat_mass_normal_range_upper_limit")
    public float fat_mass_normal_range_upper_limit;
    @SerializedName("muscle_mass_assessment")
    public int muscle_mass_assessment;
    @SerializedName("visceral_fat_level")
    public int visceral_fat_level;
    @SerializedName("lean_mass")
    public float lean_mass;
    @SerializedName("body_type_analysis_axis_x")
    public float body_type_analysis_axis_x;
    @SerializedName("body_type_analysis_axis_y")
    public float body_type_analysis_axis_y;
    @SerializedName("protein_mass")
    public float protein_mass;
    @SerializedName("user_height")
    public float user_height;
    @SerializedName("total_body_water")
    public float total_body_water;
    @SerializedName("body_mass_index")
    public float body_mass_index;
    @SerializedName("smm_standardization")
    public float smm_standardization;
    @SerializedName("protein_normal_range_lower_limit")
    public float protein_normal_range_lower_limit;
    @SerializedName("protein_normal_range_upper_limit")
    public float protein_normal_range_upper_limit;
    @SerializedName("fm_fat_mass")
    public float fm_fat_mass;
    @SerializedName("weight")
    public float weight;
    @SerializedName("ecw_normal_range_lower_limit")
    public float ecw_normal_range_lower_limit;
    @SerializedName("free_fat_mass")
    public float free_fat_mass;
    @SerializedName("ecw_normal_range_upper_limit")
    public float ecw_normal_range_upper_limit;
    @SerializedName("percentage_body_fat")
    public float percentage_body_fat;
    @SerializedName("left_leg_fat_mass")
    public float left_leg_fat_mass;
    @SerializedName("right_leg_fat_mass")
    public float right_leg_fat_mass;
    @SerializedName("trunk_lean_mass")
    public float trunk_lean_mass;
    @SerializedName("right_arm_lean_mass")
    public float right_arm_lean_mass;
    @SerializedName("bacal_metabolic_rate")
    public float bacal_metabolic_rate;
    @SerializedName("left_arm_lean_mass")
    public float left_arm_lean_mass;
    @SerializedName("right_arm_fat_mass")
    public float right_arm_fat_mass;
    @SerializedName("biological_age")
    public float biological_age;
    @SerializedName("left_arm_fat_mass")
    public float left_arm_fat_mass;
    @SerializedName("skeletal_muscle_mass")
    public float skeletal_muscle_mass;
    @SerializedName("icw_range_lower")
    public float icw_range_lower;
    @SerializedName("right_leg_lean_mass")
    public float right_leg_lean_mass;
    @SerializedName("icw_range_upper")
    public float icw_range_upper;
    @SerializedName("left_leg_lean_mass")
    public float left_leg_lean_mass;
    @SerializedName("trunk_fat_mass")
    public float trunk_fat_mass;

    @SerializedName("health_score")
    public float health_score;


    /**
     * Parses a bracketed, comma-separated list of 63 or 64 floats; returns null otherwise.
     */
    public static float[] parseFloatArray(String s) {
        // Both brackets are required: "1,2" without them yields null. A null s throws from
        // startsWith instead of returning null.
        if (s.startsWith("[") && s.endsWith("]")) {
            // String.split drops trailing empty strings, so a trailing comma adds no element. "[]"
            // gives one empty element and fails the length check.
            final String[] split = s.substring(1, s.length() - 1).split(",");
            // Only 63 or 64 parts pass; for example "[1,2,3]" splits into 3 parts and returns
            // null.
            if (split.length == 64 || split.length == 63) {
                try {
                    final float[] f = new float[split.length];
                    for (int i = 0; i < f.length; i++) {
                        f[i] = Float.parseFloat(split[i]);
                    }
                    return f;
                } catch (Throwable e) {
                    return null;
                }
            }
        }
        return null;
    }

    public float getHealthScore() {
        return health_score;
    }

}
