package de.lorletec.beacons.ble;

/**
 * Receives progress and set count updates for a running gym workout.
 */
public interface GymWorkoutCallbacks {

    /**
     * Live workout progress
     */
    void onWorkoutProgress(int maxHr);

    /**
     *
     * @param setCount - total set count the user has achieved
     */
    void onSetCompleted(int setCount);

}
