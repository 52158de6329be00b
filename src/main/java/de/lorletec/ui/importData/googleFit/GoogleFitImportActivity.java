/*
 * Drives the Google Fit import. As the GFitDataLoad callback, it stores the sessions it is handed
 * and swaps in the list fragment. importSessions then queues one CreateActivityJob per session
 * under this instance's request id, and onCreateActivityEvent counts the matching replies to
 * report progress. The sessions list and the toCreate and created counters are the state shared
 * across these steps, which is why importSessions resets the counters before any job is queued.
 */
package de.lorletec.ui.importData.googleFit;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import de.fitmitlisa.R;
import de.lorletec.api.enums.ActivityApiType;
import de.lorletec.api.modelnoproguard.activity.WorkoutData;
import de.lorletec.api.modelnoproguard.activity.WorkoutImport;
import de.lorletec.core.jobs.activity.CreateActivityJob;
import de.lorletec.core.jobs.activity.GetGoogleFitImportedActivitiesJob;
import de.lorletec.core.jobs.activity.event.OnCreateActivityEvent;
import de.lorletec.ui.importData.ImportActivity;
import de.lorletec.utils.fit.GFitDataLoad;
import de.lorletec.utils.fit.GFitSession;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The import flow for Google Fit: after the start screen the user reads the sessions
 * (GoogleFitImportStartFragment); those not imported yet are offered (GoogleFitImportAppsFragment)
 * and, on the user's word, become workouts.
 */
public class GoogleFitImportActivity extends ImportActivity implements GFitDataLoad {

    /**
     * Random for each instance. Every queued job and every shouldSkip check receives it.
     */
    private final String requestId = UUID.randomUUID().toString();
    private ArrayList<GFitSession> sessions = new ArrayList<>();
    private int toCreate;
    private int created;

    public List<GFitSession> getSessions() {
        return sessions;
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onSourcesLoaded(HashSet<String> sources) {
    }

    @Override
    public void onSessionsLoaded(ArrayList<GFitSession> sessions) {
        // The list is kept by reference. The apps fragment reads it through getSessions when its
        // view is created, so it has to be stored before the replace.
        this.sessions = sessions;
        replaceFragment(new GoogleFitImportAppsFragment(), true);
    }

    @Override
    public void onError(String error) {
        // A null or empty message shows no toast.
        if (!TextUtils.isEmpty(error)) {
            Toast.makeText(this, error, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Creates a workout of each session.
     */
    public void importSessions() {
        // With zero sessions, toCreate is 0 and no job is queued, so no progress is ever reported.
        toCreate = sessions.size();
        created = 0;
        for (GFitSession session : sessions) {
            WorkoutData data = new WorkoutData();
            data.activity = session.type;
            data.distance = session.distance;
            data.calories = session.calories;
            data.heartbeat = session.heartbeat;
            data.steps = session.steps;
            data.speed = session.speed;
            WorkoutImport source = new WorkoutImport();
            source.from = GetGoogleFitImportedActivitiesJob.SOURCE;
            source.id = session.identifier;
            // Uses the app's label if there is one, otherwise its package name, matching what the
            // list rows show.
            source.app_name = session.appLabel != null ? session.appLabel : session.appPackageName;
            jobManager.addJobInBackground(CreateActivityJob.builder(requestId)
                    .type(ActivityApiType.WORKOUT)
                    .text(session.title)
                    // milliseconds, as the workouts' duration is read (UserActivity.getDurationLong)
                    .duration(session.duration * 1000L)
                    .importedWorkout(data, source, session.start)
                    .build());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateActivityEvent(OnCreateActivityEvent event) {
        if (event.shouldSkip(this, requestId)) {
            return;
        }
        // Each accepted event counts one created workout. For example, 3 sessions show 1/3, then
        // 2/3, then the completed text at 3.
        created++;
        // Progress is shown only while the apps fragment fills R.id.content. Otherwise the count
        // still rises, but nothing shows it.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.content);
        if (shown instanceof GoogleFitImportAppsFragment) {
            ((GoogleFitImportAppsFragment) shown).showProgress(created, toCreate);
        }
    }
}
