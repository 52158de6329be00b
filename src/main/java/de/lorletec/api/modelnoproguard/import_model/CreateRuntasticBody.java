/*
 * Request body for importing one activity, built from an activity data object with per-metric
 * switches. The constructor copies start time, optional duration text, a fixed source tag and the
 * selected metrics into WorkoutImport and WorkoutData objects, and equals compares bodies by time,
 * description and three metrics only.
 */
package de.lorletec.api.modelnoproguard.import_model;

import de.lorletec.api.modelnoproguard.activity.WorkoutData;
import de.lorletec.api.modelnoproguard.activity.WorkoutImport;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CreateRuntasticBody {

    @SerializedName("occurred_at")
    public Date occurredAt;
    /**
     * Serialized under the duration key and, when set, holds getDuration truncated to a long and
     * turned into text.
     */
    @SerializedName("duration")
    public String description;
    @SerializedName("workout_import")
    public WorkoutImport importInfo;
    @SerializedName("workout_data")
    public WorkoutData workoutData;

    public CreateRuntasticBody() {}

    /**
     * Null-safe comparison of distance, calories and pace only; activity and the other metrics do
     * not affect equality.
     */
    private boolean hasSameMetrics(WorkoutData data) {
        if (workoutData.distance != null ? !workoutData.distance.equals(data.distance) : data.distance != null) {
            return false;
        }
        if (workoutData.calories != null ? !workoutData.calories.equals(data.calories) : data.calories != null) {
            return false;
        }
        return workoutData.pace != null ? workoutData.pace.equals(data.pace) : data.pace == null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CreateRuntasticBody)) return false;

        CreateRuntasticBody that = (CreateRuntasticBody) o;

        if (occurredAt != null ? !occurredAt.equals(that.occurredAt) : that.occurredAt != null) return false;
        if (description != null ? !description.equals(that.description) : that.description != null) return false;
        // importInfo is left out, so bodies with different import ids can still compare equal.
        return workoutData != null ? hasSameMetrics(that.workoutData) : that.workoutData == null;

    }

    /**
     * useTitle gates the duration text and the three booleans each gate one metric, which stays
     * null when its flag is off; occurredAt, importInfo and the activity name are always set.
     */
    public CreateRuntasticBody(RuntasticActivityData r, boolean useTitle, boolean distance, boolean pace, boolean calories){
        occurredAt = r.getStartDate();
        if (useTitle)
            description = String.valueOf((long) r.getDuration());

        importInfo = new WorkoutImport();
        importInfo.id = r.id;
        importInfo.from = "runtastic";

        workoutData =  new WorkoutData();
        workoutData.activity = r.getActivityName();
    
        if(distance)
            workoutData.distance = Float.valueOf(r.getDistance());
        if(calories)
            workoutData.calories = Float.valueOf(r.getCalories());
        // Pace is minutes per km, as the import worker computes it for stored workouts, skipped
        // when the distance is 0 to avoid dividing by zero; e.g. 1,800,000 ms over 5000 m gives 6.
        if(pace){
            float exactDistance = r.getExactDistance();
            if(exactDistance != 0)
                workoutData.pace = (r.getDuration() / 60000f) / (exactDistance / 1000);
        }
    }
}
