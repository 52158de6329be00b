package de.lorletec.api.modelnoproguard.import_model;

import de.lorletec.api.modelnoproguard.activity.WorkoutData;
import de.lorletec.api.modelnoproguard.activity.WorkoutImport;

import java.util.Date;

public class CreateRuntasticBody {

    public Date occurredAt;
    public String description;
    public WorkoutImport importInfo;
    public WorkoutData workoutData;

    public CreateRuntasticBody() {}

    /**
     * Compares only distance, calories and pace; other workout fields do not affect equality.
     */
    private boolean hasSameMetrics(WorkoutData data) {
        if (workoutData.distance != null ? !workoutData.distance.equals(data.distance) : data.distance != null) {
            return false;
        }
        if (workoutData.calories != null ? !workoutData.calories.equals(data.calories) : data.calories != null) {
            return false;
        }
        // Called only when workoutData is non-null; a null data argument makes the distance check
        // throw.
        return workoutData.pace != null ? workoutData.pace.equals(data.pace) : data.pace == null;
    }

    /**
     * description takes part in equality; importInfo does not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CreateRuntasticBody)) return false;

        CreateRuntasticBody that = (CreateRuntasticBody) o;

        if (occurredAt != null ? !occurredAt.equals(that.occurredAt) : that.occurredAt != null) return false;
        if (description != null ? !description.equals(that.description) : that.description != null) return false;
        return workoutData != null ? hasSameMetrics(that.workoutData) : that.workoutData == null;

    }

    /**
     * Each flag decides whether a metric is copied; a metric left out stays null and is not sent.
     */
    public CreateRuntasticBody(RuntasticActivityData r, boolean useTitle, boolean distance, boolean pace, boolean calories){
        occurredAt = r.getStartDate();
        if (useTitle)
            description = r.getTitle();

        importInfo = new WorkoutImport();
        importInfo.id = r.id;
        importInfo.from = "runtastic";

        workoutData =  new WorkoutData();
        workoutData.activity = r.getActivityName();
    
        if(distance)
            workoutData.distance = Float.valueOf(r.getDistance());
        if(calories)
            workoutData.calories = Float.valueOf(r.getCalories());
        // Pace is exact distance divided by duration, skipped when duration is 0 to avoid dividing
        // by zero; e.g. 5000 over 1500 gives about 3.33.
        if(pace){
            float duration = r.getDuration();
            if(duration != 0)
                workoutData.pace = r.getExactDistance()/duration;
        }
    }
}
