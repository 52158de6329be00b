// Stand-in for Play services fitness (served only as an AAR): the kinds of data the app reads,
// with their fields.
package com.google.android.gms.fitness.data;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Only six data types exist here, while the public class has many more. named finds only these
 * six, so FitnessStore skips readings under any other name.
 */
public final class DataType {

    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta", Field.FIELD_STEPS);
    public static final DataType TYPE_DISTANCE_DELTA = new DataType("com.google.distance.delta", Field.FIELD_DISTANCE);
    public static final DataType TYPE_HEART_RATE_BPM = new DataType("com.google.heart_rate.bpm", Field.FIELD_BPM);
    public static final DataType AGGREGATE_HEART_RATE_SUMMARY = new DataType("com.google.heart_rate.summary",
            Field.FIELD_AVERAGE, Field.FIELD_MAX, Field.FIELD_MIN);
    public static final DataType TYPE_CALORIES_EXPENDED = new DataType("com.google.calories.expended", Field.FIELD_CALORIES);
    public static final DataType TYPE_SPEED = new DataType("com.google.speed", Field.FIELD_SPEED);

    private static final List<DataType> ALL = Arrays.asList(TYPE_STEP_COUNT_DELTA, TYPE_DISTANCE_DELTA,
            TYPE_HEART_RATE_BPM, AGGREGATE_HEART_RATE_SUMMARY, TYPE_CALORIES_EXPENDED, TYPE_SPEED);

    private final String name;
    private final List<Field> fields;

    private DataType(String name, Field... fields) {
        this.name = name;
        this.fields = Collections.unmodifiableList(Arrays.asList(fields));
    }

    /** The data type of the name, or null. */
    static DataType named(String name) {
        for (DataType t : ALL) {
            if (t.name.equals(name)) {
                return t;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public List<Field> getFields() {
        return fields;
    }
}
