package de.lorletec.ui.profile.edit;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;

import de.lorletec.core.jobs.profile.event.OnDeleteProfileAvatarEvent;
import de.lorletec.core.jobs.profile.event.OnUploadProfileAvatarEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The profile editing screen. Only how it is opened is known (and the events the bus index names for it).
 */
public class BasicEditProfileActivity extends AppCompatActivity {

    /**
     * Opens the profile editing in the mode (EXTRA_MODE).
     */
    public static void startEdit(Activity activity, int mode) {
        activity.startActivity(new Intent(activity, BasicEditProfileActivity.class).putExtra("EXTRA_MODE", mode));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteProfileAvatarEvent(OnDeleteProfileAvatarEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadProfileAvatarEvent(OnUploadProfileAvatarEvent event) {
    }
}
