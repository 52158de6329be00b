/*
 * Fetches the workout for the profile id stored in Settings through HomeApi and returns the data
 * of the response.
 */
package de.lorletec.core.jobs.profile;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.api.modelnoproguard.WorkoutModel;
import de.lorletec.core.api.interfaces.HomeApi;
import de.lorletec.core.db.Settings;
import de.lorletec.core.jobs.LSJob;

import javax.inject.Inject;

/**
 * Loads the user's workout plan (null when there is none).
 */
public class GetProfileWorkoutJob extends LSJob<WorkoutModel> {

    @Inject
    HomeApi api;
    @Inject
    Settings settings;

    public GetProfileWorkoutJob(String eventId) {
        super(eventId);
    }

    @Override
    protected BaseEventIdJobEvent<WorkoutModel> newEventInstance() {
        return new GetProfileWorkoutEvent(eventId);
    }

    @Override
    protected WorkoutModel loadData() {
        // The id is read from Settings when loadData runs, not when the job is built, so the job
        // follows whatever profile id Settings holds at that moment.
        return api.getWorkout(settings.profileId).data;
    }

    public static class GetProfileWorkoutEvent extends BaseEventIdJobEvent<WorkoutModel> {
        public GetProfileWorkoutEvent(String eventId) {
            super(eventId);
        }
    }
}
