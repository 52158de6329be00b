package de.lorletec.core.model;

import de.fitmitlisa.R;
import de.lorletec.common.utils.Empty;

/**
 * The meal of a meal post (its sub_type).
 */
public enum MealTypeEnum {
    breakfast("breakfast", R.string.meal_breakfast),
    lunch("lunch", R.string.meal_lunch),
    dinner("dinner", R.string.meal_dinner),
    snack("snack", R.string.meal_snack);

    public final String value;
    public final int title;

    MealTypeEnum(String value, int title) {
        this.value = value;
        this.title = title;
    }

    /**
     * @return the meal with the value, or null
     */
    public static MealTypeEnum getByValue(String value) {
        // A null or empty value is returned as null before any comparison.
        if (Empty.isEmpty(value)) {
            return null;
        }
        for (MealTypeEnum m : values()) {
            // The match is exact and case-sensitive, so "Lunch" finds nothing.
            if (m.value.equals(value)) {
                return m;
            }
        }
        return null;
    }
}
