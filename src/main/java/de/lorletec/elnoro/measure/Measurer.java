package de.lorletec.elnoro.measure;

import de.lorletec.elnoro.model.AngularVelocity;

/**
 * Counts repetitions in gyro data. A repetition is two movements (out and back): a movement
 * starts when the angular speed rises above MOVING and ends when it falls below STILL, as it does
 * where the motion turns.
 */
public class Measurer {

    public interface OnRepetitionListener {
        void onRepetition();
    }

    /** deg/s */
    private static final float MOVING = 50f;
    private static final float STILL = 15f;

    private final OnRepetitionListener listener;
    /**
     * Both fields carry over between add calls, so a movement may span notifications.
     */
    private boolean moving;
    private int movements;

    public Measurer(OnRepetitionListener listener) {
        this.listener = listener;
    }

    public void add(AngularVelocity value) {
        if (value == null || value.body == null || value.body.array == null) {
            return;
        }
        for (AngularVelocity.Sample s : value.body.array) {
            double speed = Math.sqrt(s.x * s.x + s.y * s.y + s.z * s.z);
            // The gap between 50 and 15 deg/s stops jitter around one threshold from counting
            // extra movements.
            if (!moving && speed > MOVING) {
                moving = true;
            } else if (moving && speed < STILL) {
                moving = false;
                movements++;
                // Every second movement ends a repetition: movements 1 and 2 report one, 3 reports
                // nothing, 4 the next.
                if (movements % 2 == 0) {
                    listener.onRepetition();
                }
            }
        }
    }
}
