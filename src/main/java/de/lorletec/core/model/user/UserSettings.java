package de.lorletec.core.model.user;

import java.io.Serializable;

/**
 * A profile's settings: the home studio, the training data and the location.
 */
public class UserSettings implements Serializable {

    public Studio studio;
    public String location;
    public String nutrition_str;
    public String workout_str;
    public int training_heart_rate;
    public String sensor_id;
    private Workout workout;

    public Workout getWorkout() {
        return workout;
    }

    public String getStudioId() {
        return studio == null ? null : studio.id;
    }

    /**
     * The studio (POI) a profile belongs to.
     */
    public static class Studio implements Serializable {
        public String id;
        public String title;
    }
}
