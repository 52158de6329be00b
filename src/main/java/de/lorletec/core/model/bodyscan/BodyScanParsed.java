package de.lorletec.core.model.bodyscan;

import de.fitmitlisa.R;
import de.lorletec.api.modelnoproguard.profile.Bodycheck;
import de.lorletec.core.db.model.UserProfile;

import java.util.Arrays;
import java.util.Date;

/**
 * The values of a body scan a profile page shows: parsed from a scan's measurements, or entered
 * by hand in the profile (manual data: weight, body fat and waist). A value that is not known is
 * NaN.
 */
public class BodyScanParsed {

    /**
     * The values shown, with their place in the scan's measurements, title, unit and description.
     */
    public enum Value {
        WEIGHT(0, R.string.weight, "kg", R.string.weight_desc),
        BODY_FAT(1, R.string.body_fat, "%", R.string.body_fat_desc),
        LEAN_MASS(2, R.string.lean_mass, "kg", R.string.muscle_mass_desc),
        CHEST(3, R.string.chest, "cm", 0),
        WAIST(4, R.string.waist, "cm", 0),
        HIP(5, R.string.hip, "cm", 0),
        THIGH(6, R.string.thigh, "cm", 0),
        UPPER_ARM(7, R.string.upper_arm, "cm", 0);

        public final int index;
        public final int titleRes;
        public final String unit;
        /** 0: none */
        public final int descRes;

        Value(int index, int titleRes, String unit, int descRes) {
            this.index = index;
            this.titleRes = titleRes;
            this.unit = unit;
            this.descRes = descRes;
        }
    }

    public String id;
    public Date created;
    public boolean isManualData;
    /**
     * The array is indexed by the Value ordinal, not by its index; index is only the value's
     * position in the scan's measurements.
     */
    private final float[] values = new float[Value.values().length];

    /**
     * A scan's values; measurements that can't be parsed leave every value unknown.
     */
    public BodyScanParsed(BodyScan scan) {
        id = scan.id;
        created = scan.created;
        // When the text parses, the array needs more entries than the largest index (7), so at
        // least 8; a shorter array throws.
        float[] m = scan.measurements == null ? null : Bodycheck.parseFloatArray(scan.measurements);
        for (Value v : Value.values()) {
            values[v.ordinal()] = m == null ? Float.NaN : m[v.index];
        }
    }

    /**
     * The values the profile holds (manual data): weight, body fat, the lean mass they give and
     * the waist.
     */
    public BodyScanParsed(UserProfile profile) {
        isManualData = true;
        // Starting from NaN means any value the profile doesn't hold, or holds as zero or less,
        // stays unknown.
        Arrays.fill(values, Float.NaN);
        float weight = profile.bodyData.weight;
        float fat = profile.profileData.bodyFatPercent;
        if (weight > 0) {
            values[Value.WEIGHT.ordinal()] = weight;
        }
        if (fat > 0) {
            values[Value.BODY_FAT.ordinal()] = fat;
            if (weight > 0) {
                // Lean mass is only derived when both the weight and the fat are known. For
                // example, 80 kg at 25% fat gives 80 × 75 / 100 = 60 kg.
                values[Value.LEAN_MASS.ordinal()] = weight * (100 - fat) / 100f;
            }
        }
        if (profile.profileData.waistCircumference > 0) {
            values[Value.WAIST.ordinal()] = profile.profileData.waistCircumference;
        }
    }

    public float get(Value v) {
        return values[v.ordinal()];
    }

    /**
     * @return whether the other is manual data with the same values
     */
    public boolean equalsManual(BodyScanParsed other) {
        // Arrays.equals compares floats by their bits, so NaN matches NaN and two scans with the
        // same unknown values count as equal.
        return other != null && isManualData && other.isManualData && Arrays.equals(values, other.values);
    }
}
