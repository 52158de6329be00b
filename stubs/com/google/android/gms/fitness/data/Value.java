// Stand-in for Play services fitness (served only as an AAR): one field's value in a data point.
package com.google.android.gms.fitness.data;

public final class Value {

    private final float value;

    Value(float value) {
        this.value = value;
    }

    public float asFloat() {
        return value;
    }

    public int asInt() {
        // Rounds any value; Play services throws unless the field's format is an integer.
        return Math.round(value);
    }
}
