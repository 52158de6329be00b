/*
 * Lets other screens open the studio screen, and declares its event-bus subscriber methods, whose
 * bodies are empty. Both static openers build the same intent, which carries only the studio's id.
 * The subscribers take job results, all on the main thread except where noted below.
 */
package de.lorletec.ui.gyms;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;
import de.lorletec.core.model.gyms.Poi;

import de.lorletec.core.jobs.activity.event.OnCreateActivityEvent;
import de.lorletec.core.jobs.activity.event.OnDeleteActivityEvent;
import de.lorletec.core.jobs.activity.event.OnGetActivitiesEvent;
import de.lorletec.core.jobs.news.event.OnGetNewsListEvent;
import de.lorletec.core.jobs.poi.event.OnGetPoiByIdEvent;
import de.lorletec.core.jobs.profile.event.OnUpdateProfileSettingsEvent;
import de.lorletec.core.jobs.profile.event.ProfileUpdatedOnServerEvent;
import de.lorletec.core.jobs.project.GetProjectAdditionalDataJob;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The studio screen. Only how it is opened is known (and the events the bus index names for it).
 */
public class GymDetailsActivity extends AppCompatActivity {

    /**
     * Opens the studio (its id as EXTRA_POI_ID).
     */
    public static void showPoi(Activity activity, Poi poi) {
        // Only the id goes into the intent, under the key EXTRA_POI_ID; the Poi object itself is
        // not passed along.
        activity.startActivity(new Intent(activity, GymDetailsActivity.class).putExtra("EXTRA_POI_ID", poi.getId()));
    }

    /**
     * The same as {@link #showPoi}.
     */
    public static void start(Activity activity, Poi poi) {
        showPoi(activity, poi);
    }

    /**
     * Sticky: on registering, this also receives the last ProfileUpdatedOnServerEvent posted
     * earlier, not just later ones.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onProfileUpdatedOnServerEvent(ProfileUpdatedOnServerEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectAdditionalDataJobEvent(GetProjectAdditionalDataJob.OnProjectAdditionalDataJobEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNewsListEvent(OnGetNewsListEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPoiByIdEvent(OnGetPoiByIdEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetActivitiesEvent(OnGetActivitiesEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateActivityEvent(OnCreateActivityEvent event) {
    }

    /**
     * With no thread mode, EventBus uses POSTING, so this runs on whatever thread posted the
     * event.
     */
    @Subscribe
    public void onDeleteActivityEvent(OnDeleteActivityEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateProfileSettingsEvent(OnUpdateProfileSettingsEvent event) {
    }
}
