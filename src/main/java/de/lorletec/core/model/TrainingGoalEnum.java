/*
 * Maps training goal strings from data to constants, each paired with an icon and a title string
 * resource, and converts between value, ordinal and display title. Lookups scan values() linearly;
 * a missing or empty value gives null, 0 or a fallback string depending on the method.
 */
package de.lorletec.core.model;

import android.content.Context;

import de.fitmitlisa.R;
import de.lorletec.common.utils.Empty;

/**
 * Takes care of training goals
 */

public enum TrainingGoalEnum {
    @Deprecated
    MUSCLE_BUILDING("muscle-building", R.drawable.ic_gyms_vector, R.string.musclebuilding),
    @Deprecated
    FITNESS("fitness", R.drawable.ic_fitness, R.string.fitness),
    @Deprecated
    MARATHON("marathon", R.drawable.ic_marathon, R.string.marathon),
    @Deprecated
    CARDIOVASCULA("cardiovascula", R.drawable.ic_cardio, R.string.cardiovascula),
    @Deprecated
    LOSE_WEIGHT("lose-weight", R.drawable.ic_training_vector, R.string.lose_weight),
    workout("workout", R.drawable.ic_training_vector, R.string.workout),
    exercise("exercise", R.drawable.ic_training_vector, R.string.exercise);

    public String value;
    public int icon;
    public int title;

    TrainingGoalEnum(String value, int icon, int title) {
        this.value = value;
        this.icon = icon;
        this.title = title;
    }

    public static TrainingGoalEnum getByValue(String value) {
        if (Empty.isEmptyString(value)) return null;

        for (TrainingGoalEnum v : values()) {
            if (v.value.equals(value)) {
                return v;
            }
        }

        return null;
    }

    /**
     * Empty or unknown input gives 0, the same as MUSCLE_BUILDING's ordinal, so callers cannot
     * tell a miss from that first constant.
     */
    public static int getOrdinalByValue(String value) {
        if (Empty.isEmptyString(value)) return 0;

        for (TrainingGoalEnum v : values()) {
            if (v.value.equals(value)) {
                return v.ordinal();
            }
        }

        return 0;
    }

    /**
     * Inverse of getOrdinalByValue; an ordinal outside 0 to 6 gives null.
     */
    public static String getValueByOrdinal(int ordinal) {
        for (TrainingGoalEnum v : values()) {
            if (v.ordinal() == ordinal) {
                return v.value;
            }
        }

        return null;
    }

    public String getTitle(Context c) {
        return c.getString(title);
    }

    /**
     * Compares against name(), not value: "LOSE_WEIGHT" yields the lose_weight string while
     * "lose-weight" finds nothing and gives "". Empty input gives "-".
     */
    public static String getTitle(Context c, String trainingGoal) {
        if(Empty.isEmptyString(trainingGoal)) return "-";
        for(TrainingGoalEnum tg:TrainingGoalEnum.values()){
            if(tg.name().equals(trainingGoal)) return tg.getTitle(c);
        }
        return "";
    }
}
