package de.lorletec.elnoro.measure;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import de.lorletec.elnoro.model.AngularVelocity;

import org.junit.Test;

/**
 * A repetition is a movement out and one back, each ending where the sensor nearly stops.
 */
public class MeasurerTest {

    private int reps;
    /**
     * Counts each repetition the measurer reports.
     */
    private final Measurer measurer = new Measurer(() -> reps++);

    private void add(float... speedsZ) {
        // Builds one gyro reading per value. Only the z speed varies; x and y stay 0.
        StringBuilder json = new StringBuilder("{\"Body\":{\"Timestamp\":0,\"ArrayGyro\":[");
        for (int i = 0; i < speedsZ.length; i++) {
            json.append(i > 0 ? "," : "").append("{\"x\":0,\"y\":0,\"z\":").append(speedsZ[i]).append('}');
        }
        measurer.add(new Gson().fromJson(json.append("]}}").toString(), AngularVelocity.class));
    }

    @Test
    public void countsOneRepetitionPerMovementOutAndBack() {
        // Out to 120 and stopping at 5, back to -110 and stopping at 2: one repetition.
        add(0, 80, 120, 60, 5, -90, -110, -40, 2);
        assertEquals(1, reps);
        // Out and stopping at 3, then back to -100 without stopping yet: still one.
        add(0, 100, 3, -100);
        assertEquals(1, reps);
        // State carries over between add() calls, so this stop completes the second repetition.
        add(1);
        assertEquals(2, reps);
    }

    @Test
    public void ignoresTremorAndSlowingThatDoesNotStop() {
        // below the movement threshold, then a movement that slows but never stops
        add(10, -20, 30, -10, 90, 30, 80, 20, 70);
        assertEquals(0, reps);
    }
}
