package de.lorletec.ui.profile;

import android.content.Intent;
import android.view.View;

import de.lorletec.core.jobs.image.event.OnImageUploadEvent;
import de.lorletec.core.jobs.image.event.OnVideoUploadEvent;
import de.lorletec.core.jobs.profile.TrainTogetherJob;
import de.lorletec.core.jobs.profile.event.OnBlockUserEvent;
import de.lorletec.core.jobs.profile.event.OnGetProfileAdvancedInfoEvent;
import de.lorletec.core.jobs.profile.event.OnUpdateProfileEvent;
import de.lorletec.core.jobs.profile.event.ProfileUpdatedOnServerEvent;
import de.lorletec.ui.profile.pages.ProfilePagesFragmentBase;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The profile screen the app opens (see BaseProfileActivityNew); a page may hide its tab bar at
 * the bottom (e.g. while a reply is typed). The subscriber methods are the ones the event-bus
 * index names for it.
 */
public class ProfileActivity extends BaseProfileActivityNew {

    /**
     * GONE, not INVISIBLE, so the bar's space goes back to the page.
     */
    public void setBottomBarVisible(boolean visible) {
        tabs.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The pages' lists start screens from this activity, e.g. the share chooser: their results go
     * on to the pages.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every page gets every result unfiltered, so each page must check the request code
        // itself.
        for (ProfilePagesFragmentBase page : pages) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * These handlers do nothing here. Their names and event types must stay as the event-bus index
     * lists them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateProfileEvent(OnUpdateProfileEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTrainTogetherEvent(TrainTogetherJob.TrainTogetherEvent event) {
    }

    /**
     * Sticky, so an update posted before this screen registered is still delivered when it
     * registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onProfileUpdatedOnServerEvent(ProfileUpdatedOnServerEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetProfileAdvancedInfoEvent(OnGetProfileAdvancedInfoEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlockUserEvent(OnBlockUserEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImageUploadEvent(OnImageUploadEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoUploadEvent(OnVideoUploadEvent event) {
    }
}
