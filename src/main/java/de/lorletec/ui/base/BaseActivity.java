package de.lorletec.ui.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import dagger.android.AndroidInjection;

import de.lorletec.api.beacons.WorkoutBeaconPopup;
import de.lorletec.core.jobs.conversation.PingedConversationJob;
import de.lorletec.core.jobs.device.event.OnDeviceLogoutEvent;
import de.lorletec.core.jobs.event.PasswordChangedOnServerEvent;
import de.lorletec.core.jobs.vacations.VacationInviteJob;
import de.lorletec.core.store.Prefs;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's screens: injects the screen, shows its layout and binds its views. The
 * subscriber methods below are the ones the event-bus index names for it (they receive events
 * once a subclass registers with the bus); besides the video-call invitation, which is shown,
 * what they do is not known here.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Inject
    protected Prefs prefs;

    /**
     * @return the screen's layout, or 0 for none
     */
    protected int getLayoutResource() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected before super.onCreate, so prefs is set before restored fragments and subclasses
        // use it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        int layout = getLayoutResource();
        // With 0, neither a layout nor the view binding is set up here; the subclass sets its own
        // layout and binds it.
        if (layout != 0) {
            setContentView(layout);
            ButterKnife.bind(this);
        }
    }

    /**
     * @return whether the user is signed in; if not, tells them that the action needs it
     */
    public boolean checkLoggedIn() {
        if (prefs.isAuthenticated()) {
            return true;
        }
        // The message is shown only when the user is not signed in.
        Toast.makeText(this, de.fitmitlisa.R.string.login_required, Toast.LENGTH_SHORT).show();
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceLogoutEvent(OnDeviceLogoutEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPasswordChangedOnServerEvent(PasswordChangedOnServerEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationInvitation(PingedConversationJob.PingedConversationEvent event) {
        // an invitation to another member's video call: its text is shown
        if (!event.hasError() && event.data != null) {
            Toast.makeText(this, event.data.titleSpan, Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVacationInviteEvent(VacationInviteJob.Event event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkoutBeaconPopup(WorkoutBeaconPopup event) {
    }
}
