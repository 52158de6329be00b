// Stand-in for Play services fitness (served only as an AAR): one reading of a data type.
package com.google.android.gms.fitness.data;

import java.util.Map;

public final class DataPoint {

    private final DataType dataType;
    private final Map<String, Float> values;

    DataPoint(DataType dataType, Map<String, Float> values) {
        this.dataType = dataType;
        this.values = values;
    }

    public DataType getDataType() {
        return dataType;
    }

    public Value getValue(Field field) {
        Float v = values.get(field.getName());
        return new Value(v == null ? 0 : v);
    }
}
