package de.lorletec.ui.auth;

import android.app.Activity;
import android.content.Intent;

import de.lorletec.core.jobs.auth.event.OnAuthenticationEvent;
import de.lorletec.core.jobs.auth.event.OnFacebookAuthenticationEvent;
import de.lorletec.core.jobs.recovery.event.RecoveryEvent;
import de.lorletec.ui.base.BaseBusActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The sign-in screen, opened from the intro. The subscriber methods are the ones the event-bus
 * index names for it; what they do is not known here.
 */
public class BaseRegisterActivity extends BaseBusActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BaseRegisterActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFacebookAuthenticationEvent(OnFacebookAuthenticationEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthenticationEvent(OnAuthenticationEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecoveryEvent event) {
    }
}
