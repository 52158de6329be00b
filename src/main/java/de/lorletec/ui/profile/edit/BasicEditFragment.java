package de.lorletec.ui.profile.edit;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.birbit.android.jobqueue.Job;

import de.fitmitlisa.R;
import de.lorletec.core.Configuration;
import de.lorletec.core.db.Settings;
import de.lorletec.core.db.model.UserProfile;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.jobs.profile.event.OnUpdateProfileEvent;
import de.lorletec.core.store.Prefs;
import de.lorletec.ui.base.BaseJobFragment;
import de.lorletec.ui.profile.model.EditProfileListItem;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A profile edit screen: a list of rows from the adapter the subclass creates (createAdapter),
 * with a progress indicator. It is injected when attached, hears the bus while started, and calls
 * onFinished once the list is shown. Its menu saves: the jobs the subclass collects (collectJobs)
 * are run; once they report (OnUpdateProfileEvent, for the user's id) the stored profile is shown
 * again (refreshProfile) and the screen closes.
 */
public abstract class BasicEditFragment extends BaseJobFragment {

    /**
     * What the screens hand on to their adapters.
     */
    public static class Component {
        @Inject
        public Configuration configuration;

        @Inject
        public Component() {
        }
    }

    /**
     * Runs the screen's jobs in the background; their results come back on the bus.
     */
    public class JobQueue {
        public void add(Job job) {
            jobManager.addJobInBackground(job);
        }
    }

    @Inject
    protected Component component;
    @Inject
    protected Prefs prefs;
    @Inject
    protected Settings settings;

    protected BasicEditListAdapter adapter;
    protected UserProfile profile;
    protected String userId;
    /** The user's session (its token), as the jobs take it. */
    protected Prefs session;
    /**
     * Counts the save results still awaited. 0 means no save is running, so update events from
     * elsewhere are ignored.
     */
    private int pendingJobs;
    /**
     * Jobs go through the fragment's job manager.
     */
    protected final JobQueue jobQueue = new JobQueue();

    private View progress;

    protected abstract void createAdapter();

    /**
     * Adds the jobs that save the screen's changes (none: nothing to save).
     */
    protected void collectJobs(ArrayList<LSJob> jobs) {
    }

    /**
     * Takes the stored profile (again); subclasses bring back the stored values they show.
     */
    protected void refreshProfile() {
        // Unsaved edits in profile are replaced by the stored values.
        profile = settings.getUserProfile();
    }

    /**
     * Runs the jobs that save the changes; without any the screen just closes.
     */
    public void save() {
        ArrayList<LSJob> jobs = new ArrayList<>();
        collectJobs(jobs);
        // With nothing to save, the screen closes at once, without progress.
        if (jobs.isEmpty()) {
            requireActivity().finish();
            return;
        }
        // The count is set before any job is queued, so every result finds it.
        pendingJobs = jobs.size();
        showProgress(true);
        for (LSJob job : jobs) {
            jobQueue.add(job);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Added here in code. onOptionsItemSelected matches the same R.id.save.
        menu.add(Menu.NONE, R.id.save, Menu.NONE, R.string.save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            save();
            return true;
        }
        // Other items are left to other handlers.
        return false;
    }

    /**
     * Called once the list is shown.
     */
    protected void onFinished() {
    }

    /**
     * Called for each bound row, and with a null item when a row changed a setting.
     */
    protected void onListBound(EditProfileListItem item, int position, View view, RecyclerView.ViewHolder holder) {
    }

    protected void showProgress(boolean show) {
        if (progress != null) {
            progress.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read when attached. Update events are matched against this id.
        userId = settings.userId;
        session = prefs;
        // This runs before the view exists, so createAdapter can use the profile.
        refreshProfile();
    }

    @Override
    public void onDestroy() {
        // changes not saved are dropped
        refreshProfile();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.basic_edit_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progress = view.findViewById(R.id.progress);
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        createAdapter();
        // createAdapter must have set adapter by now.
        adapter.tracker = this::onListBound;
        list.setAdapter(adapter);
        onFinished();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateProfileEvent(OnUpdateProfileEvent event) {
        // Results for other users, or those arriving when no save is running, are dropped.
        if (!event.isFor(userId) || pendingJobs == 0) {
            return;
        }
        pendingJobs--;
        // A skipped result ends the wait at once. The screen stays open, and later results are
        // ignored because the count is 0.
        if (event.shouldSkip(getContext(), userId)) {
            pendingJobs = 0;
            showProgress(false);
            return;
        }
        // Closes only after the last result. With 3 jobs, that is on the third.
        if (pendingJobs == 0) {
            showProgress(false);
            refreshProfile();
            adapter.notifyDataSetChanged();
            requireActivity().finish();
        }
    }
}
