/*
 * Hosts the switch list and keeps a snapshot of the four flags in fields, queueing a job with the
 * new flags only when the stored prefs differ from that snapshot. If no flag is stored yet,
 * createAdapter puts the list in loading state and marks pendingInitialSync, and onFinished then
 * shows progress and queues a job with action 2. When the job event arrives on the main thread
 * without error, the snapshot is reread from prefs and the loading state and progress are cleared.
 */
package de.lorletec.ui.profile.edit.appSettings;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.lorletec.core.jobs.integrations.RuntasticJob;
import de.lorletec.ui.profile.edit.BasicEditFragment;
import de.lorletec.ui.profile.model.EditProfileListItem;
import de.lorletec.ui.profile.model.EditProfileListTypes;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RuntasticSettingsFragment extends BasicEditFragment {

    /**
     * Set in createAdapter when the duration key is absent and read in onFinished to decide
     * whether to queue the initial job.
     */
    private boolean pendingInitialSync;

    /**
     * Snapshot of the flags last read or sent; onListBound compares prefs against these, and they
     * stay false until filled.
     */
    private boolean durationEnabled;
    private boolean distanceEnabled;
    private boolean paceEnabled;
    private boolean caloriesEnabled;

    public RuntasticSettingsFragment() {
    }

    @Override
    protected void createAdapter() {
        adapter = new RuntasticSettingsAdapter(getContext(), component.configuration, prefs, profile);

        // Without settings stored on the phone they are loaded from the backend first (see onFinished)
        if (!prefs.contains(EditProfileListTypes.settings_runtastics_duration.name())) {
            adapter.setLoading(true);
            pendingInitialSync = true;
        }
        else {
            durationEnabled = prefs.getBool(EditProfileListTypes.settings_runtastics_duration.name());
            distanceEnabled = prefs.getBool(EditProfileListTypes.settings_runtastics_distance.name());
            paceEnabled = prefs.getBool(EditProfileListTypes.settings_runtastics_pace.name());
            caloriesEnabled = prefs.getBool(EditProfileListTypes.settings_runtastics_calories.name());
        }
    }

    @Override
    protected void onFinished() {
        super.onFinished();

        if (pendingInitialSync) {
            showProgress(true);
            jobQueue.add(RuntasticJob.createParams(userId).setAction(2).build());
        }
    }

    @Override
    protected void onListBound(EditProfileListItem item, int position, View view, RecyclerView.ViewHolder holder) {
        // A non-null item is ordinary row binding; only the null callback after a toggle leads to
        // the comparison below.
        if (item != null)
            return;

        // will get here after the user has clicked on the toggle (item = null)

        boolean newDurationEnabled = prefs.getBool(EditProfileListTypes.settings_runtastics_duration.name());
        boolean newDistanceEnabled = prefs.getBool(EditProfileListTypes.settings_runtastics_distance.name());
        boolean newPaceEnabled = prefs.getBool(EditProfileListTypes.settings_runtastics_pace.name());
        boolean newCaloriesEnabled = prefs.getBool(EditProfileListTypes.settings_runtastics_calories.name());

        // only send job when something changed
        if (newDurationEnabled != durationEnabled || newDistanceEnabled != distanceEnabled ||
            newPaceEnabled != paceEnabled || newCaloriesEnabled != caloriesEnabled) {
            jobQueue.add(RuntasticJob.createParams(userId).setAction(1).setTrackables(newDurationEnabled, newDistanceEnabled, newPaceEnabled, newCaloriesEnabled).markUpdate().build());

            durationEnabled = newDurationEnabled;
            distanceEnabled = newDistanceEnabled;
            paceEnabled     = newPaceEnabled;
            caloriesEnabled = newCaloriesEnabled;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRuntasticJobEvent(RuntasticJob.RuntasticJobEvent event) {
        // When handleError returns true the method stops, so the list stays in loading state and
        // progress stays shown.
        if (event.handleError(getContext(), userId))
            return;

        // remember the synced values and refresh the list
        durationEnabled = prefs.getBool(EditProfileListTypes.settings_runtastics_duration.name());
        distanceEnabled = prefs.getBool(EditProfileListTypes.settings_runtastics_distance.name());
        paceEnabled = prefs.getBool(EditProfileListTypes.settings_runtastics_pace.name());
        caloriesEnabled = prefs.getBool(EditProfileListTypes.settings_runtastics_calories.name());

        adapter.setLoading(false);
        // Rebinds every row so the switches show the prefs just read.
        adapter.notifyDataSetChanged();
        showProgress(false);
    }

    /**
     * Empty on purpose so this screen adds no menu items.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // no menu items
    }
}
