package de.lorletec.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.birbit.android.jobqueue.Job;

import de.fitmitlisa.R;
import de.lorletec.api.model.ProjectSettingsLoadResult;
import de.lorletec.core.cache.CacheManager;
import de.lorletec.core.db.Settings;
import de.lorletec.core.jobs.activity.event.OnDeleteActivityEvent;
import de.lorletec.core.jobs.activity.event.OnHidePostEvent;
import de.lorletec.core.jobs.activity.event.OnReportPostEvent;
import de.lorletec.core.jobs.profile.event.OnBlockUserEvent;
import de.lorletec.core.store.Prefs;
import de.lorletec.ui.base.BaseJobFragment;

import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the home screens: its sections are loaded when it first starts and reloaded on a pull
 * of its refresh layout. Each job added through {@link #addJob} counts as a pending request, as
 * does the news step; the refresh indicator goes off when {@link #hideRefreshing} has been called
 * for each of them. Results come back as events for the fragment's {@link #tag}.
 */
public abstract class BaseHomeFragment extends BaseJobFragment {

    @Inject
    protected Settings settings;
    @Inject
    protected CacheManager cacheManager;
    /**
     * The signed-in user's session (token).
     */
    @Inject
    protected Prefs userSession;

    protected SwipeRefreshLayout srl;

    /**
     * The id the fragment's requests and their events carry.
     */
    protected final String tag = UUID.randomUUID().toString();
    protected int pendingRequests;
    protected boolean refreshing;
    /**
     * Whether the sections were loaded once.
     */
    protected boolean initialized;
    /**
     * Whether the sections are to be reloaded when the fragment starts again.
     */
    protected boolean forceReload;

    /**
     * Sets the views up once they are bound.
     */
    protected abstract void initContent();

    /**
     * Loads every section (again).
     *
     * @param showRefresh whether the reload was asked for (and also reloads the timelines)
     */
    public abstract void onRefresh(boolean showRefresh);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (srl != null) {
            // srl is optional in the binding, so a layout without it has no pull-to-refresh. A
            // pull reloads with the indicator.
            srl.setOnRefreshListener(this::reloadData);
        }
        initContent();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start: the first start loads, and later starts load only if forceReload
        // was set.
        onLoadCheck();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseTimeline();
    }

    /**
     * Loads the sections when the fragment starts for the first time, or again when a reload was
     * asked for in the meantime.
     */
    protected void onLoadCheck() {
        if (!initialized) {
            // Set before loading, so an onLoadCheck re-entered from onRefresh cannot start a
            // second load.
            initialized = true;
            // false: per onRefresh, the first load does not reload the timelines, though the
            // indicator still turns on.
            refresh(false);
        } else if (forceReload) {
            reloadData();
        }
    }

    /**
     * Reloads every section, with the refresh indicator.
     */
    public void reloadData() {
        refresh(true);
    }

    private void refresh(boolean showRefresh) {
        // Cleared before the load starts, so a hide, block or delete arriving during the load
        // marks the next start again.
        forceReload = false;
        // the news step ends in hideRefreshing on every path; the jobs are counted as added
        pendingRequests = 1;
        updateLoadingState(true);
        onRefresh(showRefresh);
    }

    /**
     * Queues a job whose result ends in {@link #hideRefreshing}.
     */
    protected void addJob(Job job) {
        // Example: after refresh and two addJob calls, the count is 3, and the third
        // hideRefreshing turns the indicator off.
        pendingRequests++;
        jobManager.addJobInBackground(job);
    }

    /**
     * Queues a job that the refresh does not wait for.
     */
    protected void addPriorityJob(Job job) {
        // Not counted, so its result must not call hideRefreshing, or the indicator stops before
        // the counted jobs finish.
        jobManager.addJobInBackground(job);
    }

    /**
     * Shows whether the sections are loading.
     */
    protected void updateLoadingState(boolean loading) {
        refreshing = loading;
        // Without a refresh layout, only the refreshing flag records the state.
        if (srl != null) {
            srl.setRefreshing(loading);
        }
    }

    /**
     * Called when a pending request has finished.
     */
    public void hideRefreshing() {
        // Clamped at 0, so extra calls never go negative. A result from an older refresh still
        // takes one count off the current refresh.
        pendingRequests = Math.max(0, pendingRequests - 1);
        if (pendingRequests == 0) {
            updateLoadingState(false);
        }
    }

    /**
     * @return whether the back press was handled
     */
    public boolean handleBack() {
        // false lets the back press go on to the default handling.
        return false;
    }

    /**
     * Rebuilds the sections whose project settings changed.
     */
    public void onProjectSettingsLoaded(ProjectSettingsLoadResult result) {
    }

    /**
     * Called when the user's settings are about to be changed.
     */
    public void onSettingsStart() {
    }

    protected void onTabSelected(int position) {
    }

    public void onPageChanged(int position) {
    }

    public void loadNewsPage(int page) {
    }

    /**
     * Called when the screen pauses, so running parts of the home can pause too.
     */
    public void onPauseTimeline() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportPostEvent(OnReportPostEvent event) {
        // Only reports sent with this fragment's tag give a toast; getContext is null once the
        // fragment is detached.
        if (event.isFor(tag) && !event.hasError() && getContext() != null) {
            Toast.makeText(getContext(), R.string.post_report, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A hidden or deleted post or a blocked user leaves the sections: they are reloaded when the
     * fragment starts again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHidePostEvent(OnHidePostEvent event) {
        if (!event.hasError()) {
            // Only marks the change; the reload waits for the next onStart. A failed event changes
            // nothing.
            forceReload = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlockUserEvent(OnBlockUserEvent event) {
        if (!event.hasError()) {
            forceReload = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteActivityEvent(OnDeleteActivityEvent event) {
        if (!event.hasError()) {
            forceReload = true;
        }
    }
}
