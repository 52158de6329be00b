/*
 * Maps workout training level strings to constants with a title resource and an available flag.
 * The first five are current levels and the last three are kept only so older stored values still
 * resolve. The static helpers convert between value, ordinal, title id and display text.
 */
package de.lorletec.core.model;

import android.content.Context;

import de.fitmitlisa.R;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.utils.Strings;

public enum WorkoutTrainingLevelEnum {
    starter("starter", R.string.starter, true),
    advanced("advanced", R.string.advanced, true),
    performer("performer", R.string.performer, true),
    high_performer("high_performer", R.string.high_performer, true),
    assisting("assisting", R.string.assisting, true),

    /** -------------------------------------
     * Old Values
     * ------------------------------------*/
    beginner("beginner", R.string.beginner, false),
    amateur("amateur", R.string.amateur, false),
    professional("professional", R.string.professional, false);

    public String value;
    public int title;
    /**
     * False only for the three old values, which lets callers offer just the current levels while
     * still decoding old data.
     */
    public boolean available;

    WorkoutTrainingLevelEnum(String value, int title, boolean available) {
        this.value = value;
        this.title = title;
        this.available = available;
    }

    public static WorkoutTrainingLevelEnum getByValue(String value) {
        if (Empty.isEmptyString(value)) return null;

        for (WorkoutTrainingLevelEnum v : values()) {
            if (v.value.equals(value)) {
                return v;
            }
        }

        return null;
    }

    /**
     * An empty or unknown value gives 0, which is also starter's ordinal.
     */
    public static int getOrdinalByValue(String value) {
        if (Empty.isEmptyString(value)) return 0;

        for (WorkoutTrainingLevelEnum v : values()) {
            if (v.value.equals(value)) {
                return v.ordinal();
            }
        }

        return 0;
    }

    public static String getValueByOrdinal(int ordinal) {
        for (WorkoutTrainingLevelEnum v : values()) {
            if (v.ordinal() == ordinal) {
                return v.value;
            }
        }

        return null;
    }

    /**
     * The first constant in declaration order whose title id matches wins. -1 and unmatched ids
     * give "".
     */
    public static String getValueByTitle(int title){
        if(title == -1) return "";
        for(WorkoutTrainingLevelEnum v: values()){
            if(v.title == title){
                return v.value;
            }
        }
        return "";
    }

    public String getTitle(Context c) {
        return c.getString(title);
    }

    /**
     * Constant names equal the values here, so either form matches. Input that matches nothing is
     * passed through Strings.capitalize instead of being shown as blank.
     */
    public static String getTitle(Context c, String trainingLevel) {
        // Unlike the other level enums, empty input gives "" here rather than "-".
        if(Empty.isEmptyString(trainingLevel)) return "";
        for(WorkoutTrainingLevelEnum tl: WorkoutTrainingLevelEnum.values()){
            if(tl.name().equals(trainingLevel)) return tl.getTitle(c);
        }
        return Strings.capitalize(trainingLevel);
    }
}
