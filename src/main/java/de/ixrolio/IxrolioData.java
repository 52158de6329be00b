/*
 * Holds one reading of four numbers parsed from the fields of a split text record. It renders the
 * reading as JSON or as a debug string, and two readings are equal only when all four values
 * match.
 */
package de.ixrolio;

import java.util.Locale;

public class IxrolioData {
    public float resistance;

    public float currentPower;
    public float peakPower;

    public float repetitions;


    /**
     * Fields map by position: index 0 is resistance, 1 repetitions, 2 currentPower and 3
     * peakPower. values must have at least one element, and absent positions stay 0. Example: the
     * array "40","12" gives resistance 40, repetitions 12 and both powers 0.
     */
    public IxrolioData(String[] values) {
        if (values.length > 3) {
            peakPower = parseValue(values[3]);
        }
        if (values.length > 2) {
            currentPower = parseValue(values[2]);
        }
        if (values.length > 1) {
            repetitions = parseValue(values[1]);
        }
        resistance = parseValue(values[0]);
    }

    private float parseValue(String value) {
        float parsedValue;
        try {
            parsedValue = Float.parseFloat(value);
        } catch (NumberFormatException e) {
            // Non-numeric text such as "abc" becomes 0 instead of failing the whole record.
            parsedValue = 0.0f;
        }
        return parsedValue;
    }

    public String toJson() {
        // %.0f prints each value rounded to a whole number, so 12.6 appears as 13, and Locale.ROOT
        // keeps the digits independent of the device locale.
        return String.format(
                Locale.ROOT,
                "{\"resistance\":%.0f, \"repetitions\":%.0f, \"currentPower\":%.0f, \"peakPower\":%.0f}",
                resistance, repetitions, currentPower, peakPower);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IxrolioData)) return false;

        IxrolioData that = (IxrolioData) o;

        if (Float.compare(that.resistance, resistance) != 0) return false;
        if (Float.compare(that.repetitions, repetitions) != 0) return false;
        if (Float.compare(that.currentPower, currentPower) != 0) return false;
        return Float.compare(that.peakPower, peakPower) == 0;
    }

    @Override
    public int hashCode() {
        // Zero contributes 0. Because -0.0f == +0.0f is true, negative zero also contributes 0,
        // which still gives equal objects equal hashes.
        int result = (resistance != +0.0f ? Float.floatToIntBits(resistance) : 0);
        result = 31 * result + (repetitions != +0.0f ? Float.floatToIntBits(repetitions) : 0);
        result = 31 * result + (currentPower != +0.0f ? Float.floatToIntBits(currentPower) : 0);
        result = 31 * result + (peakPower != +0.0f ? Float.floatToIntBits(peakPower) : 0);
        return result;
    }

    @Override
    public String toString() {
        return "resistance=" + resistance +
                ", repetitions=" + repetitions +
                ", currentPower=" + currentPower +
                ", peakPower=" + peakPower;
    }
}
