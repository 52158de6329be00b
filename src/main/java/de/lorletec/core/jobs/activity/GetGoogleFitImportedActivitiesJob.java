/*
 * Asks the activity API for the profile's workouts whose import source is SOURCE, requesting their
 * workout_import field. It then keeps the session ids from the given set that appear among those
 * workouts and posts them in a GetGoogleFitImportedEvent.
 */
package de.lorletec.core.jobs.activity;

import de.lorletec.api.enums.ActivityApiType;
import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.core.api.interfaces.ActivityApi;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.jobs.activity.event.GetGoogleFitImportedEvent;
import de.lorletec.core.model.useractivity.UserActivity;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

/**
 * Finds which of the given Google Fit session ids the profile has stored as workouts already;
 * posts {@link GetGoogleFitImportedEvent} with them.
 */
public class GetGoogleFitImportedActivitiesJob extends LSJob<Collection<String>> {

    /**
     * The source stored in the workouts' workout_import.from.
     */
    public static final String SOURCE = "google_fit";

    @Inject
    ActivityApi api;

    private final String profileId;
    /**
     * Held by reference, so changes the caller makes before loadData runs change what is matched.
     */
    private final HashSet<String> ids;

    public GetGoogleFitImportedActivitiesJob(String profileId, HashSet<String> ids, String requestId) {
        super(requestId);
        this.profileId = profileId;
        this.ids = ids;
    }

    @Override
    protected BaseEventIdJobEvent<Collection<String>> newEventInstance() {
        return new GetGoogleFitImportedEvent(eventId);
    }

    @Override
    protected Collection<String> loadData() {
        List<UserActivity> stored = api.getList(ActivityApiType.WORKOUT.getName(), SOURCE, false, null,
                "workout_import", profileId, null, 1, 0).data;
        HashSet<String> imported = new HashSet<>();
        // A null list yields an empty set, not null.
        if (stored != null) {
            for (UserActivity activity : stored) {
                // Workouts without import data are skipped. For example, ids {a, b, c} checked
                // against stored imports a, a and d give {a}, because the set drops the duplicate.
                if (activity.workout_import != null && ids.contains(activity.workout_import.id)) {
                    imported.add(activity.workout_import.id);
                }
            }
        }
        return imported;
    }
}
