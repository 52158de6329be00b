/*
 * Maps training level strings to constants with a title string resource, and converts between
 * value, ordinal, title resource and display text. Each lookup scans values() in declaration
 * order.
 */
package de.lorletec.core.model;

import android.content.Context;

import de.fitmitlisa.R;
import de.lorletec.common.utils.Empty;

/**
 * Takes care of training levels
 */
@Deprecated
public enum TrainingLevelEnum {
    BEGINNER("beginner", R.string.beginner),
    AMATEUR("amateur", R.string.amateur),
    ADVANCED("advanced", R.string.advanced),
    PROFESSIONAL("professional", R.string.professional);

    public String value;
    public int title;

    TrainingLevelEnum(String value, int title) {
        this.value = value;
        this.title = title;
    }

    public static TrainingLevelEnum getByValue(String value) {
        if (Empty.isEmptyString(value)) return null;

        for (TrainingLevelEnum v : values()) {
            if (v.value.equals(value)) {
                return v;
            }
        }

        return null;
    }

    public static int getOrdinalByValue(String value) {
        if (Empty.isEmptyString(value)) return 0;

        for (TrainingLevelEnum v : values()) {
            if (v.value.equals(value)) {
                return v.ordinal();
            }
        }

        return 0;
    }

    public static String getValueByOrdinal(int ordinal) {
        for (TrainingLevelEnum v : values()) {
            if (v.ordinal() == ordinal) {
                return v.value;
            }
        }

        return null;
    }

    /**
     * Reverse lookup from a string resource id; -1 and unmatched ids both give "", so the result
     * is never null.
     */
    public static String getValueByTitle(int title){
        if(title == -1) return "";
        for(TrainingLevelEnum v: values()){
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
     * Matches the constant name, so "BEGINNER" gives the beginner string while "beginner" gives
     * "". Empty input shows "-".
     */
    public static String getTitle(Context c, String trainingLevel) {
        if(Empty.isEmptyString(trainingLevel)) return "-";
        for(TrainingLevelEnum tl:TrainingLevelEnum.values()){
            if(tl.name().equals(trainingLevel)) return tl.getTitle(c);
        }
        return "";
    }
}
