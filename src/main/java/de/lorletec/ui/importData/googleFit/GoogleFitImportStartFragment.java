/*
 * Lets the user pick which Google Fit data types to read, loads the past year of sessions for
 * them, and passes the sessions not yet imported to the host activity's GFitDataLoad. A sync click
 * locks the controls, builds a GoogleFit reader from the ticked boxes and loads sessions. A
 * non-empty result is stored in sessions, and its identifiers go to a background job. The job's
 * answer comes back over the EventBus to ImportedSubscriber, which filters the stored list, hands
 * it on and unlocks the controls. The bus registration, prefs and requestId are created on the
 * first non-empty import and reused by later syncs.
 */
package de.lorletec.ui.importData.googleFit;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.birbit.android.jobqueue.JobManager;

import de.fitmitlisa.R;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.utils.TintUtils;
import de.lorletec.common.views.ButtonTintDrawable;
import de.lorletec.core.Configuration;
import de.lorletec.core.jobs.activity.GetGoogleFitImportedActivitiesJob;
import de.lorletec.core.jobs.activity.event.GetGoogleFitImportedEvent;
import de.lorletec.core.store.Prefs;
import de.lorletec.ui.base.BaseFragment;
import de.lorletec.ui.base.BaseJobActivity;
import de.lorletec.utils.fit.GFitDataLoad;
import de.lorletec.utils.fit.GFitSession;
import de.lorletec.utils.fit.GoogleFit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoogleFitImportStartFragment extends BaseFragment {

    @BindView(R.id.sync)
    ButtonTintDrawable sync;

    @BindView(R.id.steps)
    CheckBox stepsCheck;
    @BindView(R.id.heartrate)
    CheckBox heartrateCheck;
    @BindView(R.id.distance)
    CheckBox distanceCheck;
    @BindView(R.id.calories)
    CheckBox caloriesCheck;

    @Inject
    Configuration configuration;

    private Prefs prefs;

    private GoogleFit googleFit;
    /**
     * Host listener, set in onAttach only when the context implements GFitDataLoad, so it stays
     * null otherwise.
     */
    private GFitDataLoad dataLoad;
    /**
     * Last loaded list; ImportedSubscriber removes entries from this same object, so the list
     * handed to dataLoad is the filtered one.
     */
    private ArrayList<GFitSession> sessions;
    /**
     * Tags the imported-check job so the subscriber can drop events for other requests through
     * shouldSkip; it is created once together with prefs, so every later sync from this fragment
     * reuses it.
     */
    private String requestId;

    private EventBus eventBus;
    /**
     * Held so onDestroy unregisters the very object that was registered.
     */
    private Object eventSubscriber;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof GFitDataLoad) {
            this.dataLoad = (GFitDataLoad) context;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        googleFit = null;
        // A subscriber exists only after an import with at least one session reached the job step.
        if (eventBus != null && eventBus.isRegistered(eventSubscriber)) {
            eventBus.unregister(eventSubscriber);
            eventBus = null;
        }
    }

    @OnCheckedChanged({R.id.steps, R.id.heartrate, R.id.distance, R.id.calories})
    void onCheckBoxesChanged() {
        // The sync button is enabled while at least one of the four boxes is ticked, since with
        // none ticked there is no data type to read; this runs on every checkbox change.
        if (stepsCheck.isChecked() || heartrateCheck.isChecked() || distanceCheck.isChecked()
                || caloriesCheck.isChecked()) {
            sync.setEnabled(true);
        } else {
            sync.setEnabled(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Throws if the result arrives after onDestroy cleared googleFit, or before a sync set it.
        googleFit.onActivityResult(requestCode, resultCode);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_google_fit_import_start;
    }

    @Override
    protected void initViews() {
        // Unbranded builds keep the default look of the boxes and button.
        if (!configuration.isBranded()) {
            return;
        }
        configuration.tintCheckBoxes(getContext(), stepsCheck, heartrateCheck, distanceCheck, caloriesCheck);

        TintUtils.tintButton(configuration.primaryColor, configuration.secondaryColor, sync);
    }

    @OnClick(R.id.sync)
    void onSyncClick() {
        // Locking the button and boxes blocks a second sync and selection changes while one runs;
        // the error, empty-result and subscriber paths unlock them again.
        setSyncEnabled(false);

        // The window is the last calendar year in epoch milliseconds: endTime is now and startTime
        // is the same instant one year earlier, with Calendar.add handling month lengths and leap
        // years.
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        long endTime = now.getTimeInMillis();
        now.add(Calendar.YEAR, -1);
        long startTime = now.getTimeInMillis();

        if (dataLoad != null) {
            dataLoad.onLoadStart();
        }
        // The checkbox states are read when the sync starts, so the data types read are the ones
        // ticked now.
        googleFit = new GoogleFit(getActivity().getPackageManager(), this, stepsCheck.isChecked(),
                distanceCheck.isChecked(), heartrateCheck.isChecked(), caloriesCheck.isChecked());
        // Loaded sessions go through importSessions; sources, load start and errors are forwarded
        // to the host, and an error also unlocks the controls because no import step follows.
        googleFit.loadSessions(startTime, endTime, new GFitDataLoad() {
            @Override
            public void onSessionsLoaded(ArrayList<GFitSession> sessions) {
                importSessions(sessions);
            }

            @Override
            public void onSourcesLoaded(HashSet<String> sources) {
                dataLoad.onSourcesLoaded(sources);
            }

            @Override
            public void onLoadStart() {
                dataLoad.onLoadStart();
            }

            @Override
            public void onError(String errorMsg) {
                dataLoad.onError(errorMsg);
                setSyncEnabled(true);
            }
        });
    }

    /**
     * A null or empty list is passed straight to the host and the controls are unlocked without
     * queuing a job. Otherwise the non-empty identifiers are collected into a set, so duplicates
     * collapse: sessions with ids a, a, and an empty id give the set {a}. The job is queued with
     * the profile id, and its reply arrives in ImportedSubscriber.
     */
    private void importSessions(ArrayList<GFitSession> sessions) {
        this.sessions = sessions;
        if (Empty.isEmpty(sessions)) {
            dataLoad.onSessionsLoaded(sessions);
            setSyncEnabled(true);
            return;
        }

        HashSet<String> ids = new HashSet<>();
        for (GFitSession session : sessions) {
            if (!Empty.isEmpty(session.identifier)) {
                ids.add(session.identifier);
            }
        }

        BaseJobActivity activity = (GoogleFitImportActivity) getActivity();
        // When the fragment is no longer attached, no job is queued.
        if (activity == null) {
            return;
        }

        JobManager jobManager = activity.jobManager;

        // Registers once per fragment; later syncs reuse the same subscriber.
        if (eventBus == null) {
            eventBus = EventBus.getDefault();
            eventSubscriber = new ImportedSubscriber();
            eventBus.register(eventSubscriber);
        }

        if (prefs == null) {
            prefs = new Prefs(getContext());
            requestId = UUID.randomUUID().toString();
        }

        jobManager.addJobInBackground(new GetGoogleFitImportedActivitiesJob(prefs.getProfileId(), ids, requestId));
    }

    /**
     * The null check on sync covers callbacks that arrive after the view binding has cleared the
     * fields; binding sets and clears all five fields together, so checking one is enough.
     */
    private void setSyncEnabled(boolean enabled) {
        if (sync == null) {
            return;
        }
        sync.setEnabled(enabled);
        stepsCheck.setEnabled(enabled);
        heartrateCheck.setEnabled(enabled);
        distanceCheck.setEnabled(enabled);
        caloriesCheck.setEnabled(enabled);
    }

    /**
     * Hears which of the sessions are imported already. A named public class: the bus calls the
     * method by reflection, which a host JVM refuses for a method of an anonymous class.
     */
    public class ImportedSubscriber {
        /**
         * Runs on the main thread. evt.data holds the identifiers already imported, and matching
         * sessions are removed through the iterator so the list can change while it is walked. For
         * example, sessions a, b and c with data {b} leave a and c. With empty data, every session
         * is passed on.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void GetGoogleFitImportedEvent(GetGoogleFitImportedEvent evt) {
            if (evt.shouldSkip(getContext(), requestId)) {
                return;
            }

            // filter out already imported
            if (!Empty.isEmpty((Collection<?>) evt.data)) {
                Iterator<GFitSession> iterator = GoogleFitImportStartFragment.this.sessions.iterator();
                while (iterator.hasNext()) {
                    GFitSession session = iterator.next();
                    if (evt.data.contains(session.identifier)) {
                        iterator.remove();
                    }
                }
            }

            dataLoad.onSessionsLoaded(GoogleFitImportStartFragment.this.sessions);
            setSyncEnabled(true);
        }
    }
}
