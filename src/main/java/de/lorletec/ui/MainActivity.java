package de.lorletec.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import de.lorletec.BaseLorleTecApp;
import de.lorletec.core.jobs.poi.event.OnGetPoiByIdEvent;
import de.lorletec.core.jobs.profile.event.OnUpdateProfileSettingsEvent;
import de.lorletec.core.jobs.profile.event.ProfileUpdatedOnServerEvent;
import de.lorletec.ui.base.flavors.BaseMainActivity;
import de.lorletec.ui.intro.IntroActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher. Signed out, it opens the intro, which leads on to the sign-in; signed in (or as
 * a guest), it is the app's home. The subscriber methods are the ones the event-bus index names
 * for it; what they do is not known here.
 */
public class MainActivity extends BaseMainActivity {

    public static void start(Context context) {
        BaseLorleTecApp.startMainActivity(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null && !prefs.isLoggedIn()) {
            IntroActivity.start(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The intro hands over to the sign-in; signing in starts this screen anew. Still signed
        // out here, there is nothing to show.
        if (requestCode == 5432 && !prefs.isLoggedIn()) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onProfileUpdatedOnServerEvent(ProfileUpdatedOnServerEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPoiByIdEvent(OnGetPoiByIdEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateProfileSettingsEvent(OnUpdateProfileSettingsEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateProfileEvent(OnUpdateProfileSettingsEvent event) {
    }
}
