package de.lorletec.ui.profile;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;
import de.lorletec.ui.profile.pages.ProfilePageType;

import de.lorletec.core.jobs.activity.event.OnHidePostEvent;
import de.lorletec.core.jobs.activity.event.OnReportPostEvent;
import de.lorletec.core.jobs.profile.event.OnCreateProfileActivityEvent;
import de.lorletec.core.jobs.profile.event.OnDeleteProfileActivityEvent;
import de.lorletec.core.jobs.profile.event.OnGetProfileEvent;
import de.lorletec.core.jobs.profile.event.OnUpdateProfileSettingsEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The profile screen. Only how it is opened is known (and the events the bus index names for it).
 */
public class BaseProfileActivityNew extends AppCompatActivity {

    /**
     * Opens the user's profile on the page (EXTRA_MODE, the page's name).
     */
    public static void startWithMode(Activity activity, ProfilePageType mode) {
        activity.startActivity(new Intent(activity, BaseProfileActivityNew.class).putExtra("EXTRA_MODE", mode.name()));
    }

    /**
     * Opens a user's profile (its id as EXTRA_PROFILE_ID, the viewer's as EXTRA_VIEWER_ID).
     */
    public static void start(Activity activity, de.lorletec.core.model.user.Profile profile, String viewerId) {
        activity.startActivity(new Intent(activity, BaseProfileActivityNew.class)
                .putExtra("EXTRA_PROFILE_ID", profile.getId())
                .putExtra("EXTRA_VIEWER_ID", viewerId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onCreateProfileActivityEvent(OnCreateProfileActivityEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteProfileActivityEvent(OnDeleteProfileActivityEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetProfileEvent(OnGetProfileEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportPostEvent(OnReportPostEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateProfileSettingsEvent(OnUpdateProfileSettingsEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHidePostEvent(OnHidePostEvent event) {
    }
}
