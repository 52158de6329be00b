package de.lorletec.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.birbit.android.jobqueue.JobManager;

import de.fitmitlisa.R;
import de.lorletec.BaseLorleTecApp;
import de.lorletec.common.checkin.CheckinStateChangedReceiver;
import de.lorletec.core.Configuration;
import de.lorletec.core.jobs.poi.event.OnGetPoiByIdEvent;
import de.lorletec.core.notifications.Notifications;
import de.lorletec.core.jobs.profile.event.OnUpdateProfileSettingsEvent;
import de.lorletec.core.jobs.profile.event.ProfileUpdatedOnServerEvent;
import de.lorletec.ui.base.flavors.BaseMainActivity;
import de.lorletec.core.jobs.activity.GetNotificationCountJob;
import de.lorletec.ui.home.HomeFragmentNew;
import de.lorletec.ui.intro.IntroActivity;
import de.lorletec.ui.webview.WebViewActivity;
import de.lorletec.utils.WebUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher. Signed out, it opens the intro, which leads on to the sign-in; signed in (or as
 * a guest), it is the app's home. The subscriber methods are the ones the event-bus index names
 * for it; what they do is not known here.
 */
public class MainActivity extends BaseMainActivity {

    /**
     * getHome looks the home up by this tag, so the tag must match the one used in showHome.
     */
    private static final String HOME_TAG = "home";

    @Inject
    WebUtils webUtils;
    @Inject
    JobManager jobManager;
    /** The app's colors and options (the home's lists take them). */
    @Inject
    public Configuration configuration;
    private int selectedTab;
    /**
     * Shows the check-in results (beacon, QR) on this screen while it is in front (the receiver
     * shows its dialogs only on the activity it is given).
     */
    private final CheckinStateChangedReceiver checkinReceiver = new CheckinStateChangedReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(MainActivity.this, intent);
        }
    };
    private int timelinePage;

    public static void start(Context context) {
        BaseLorleTecApp.startMainActivity(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh start opens the intro. A recreated screen does not open it again.
        if (savedInstanceState == null && !prefs.isLoggedIn()) {
            IntroActivity.start(this);
        }
        // Signed out, no layout is set here and no home is added.
        if (prefs.isLoggedIn()) {
            showHome(savedInstanceState);
            if (savedInstanceState == null) {
                // opened by a tapped push notification: it opens what the notification is about
                Notifications.handleNotificationIntent(this, getIntent());
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Kept as the current intent, so getIntent returns the latest one and not the one that
        // first started the screen.
        setIntent(intent);
        if (prefs.isLoggedIn()) {
            Notifications.handleNotificationIntent(this, intent);
        }
    }

    /**
     * Shows the home (once; a recreated screen keeps its fragment).
     */
    private void showHome(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            // On recreation the fragment manager restores the home under HOME_TAG. Adding it again
            // would stack a second home.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, new HomeFragmentNew(), HOME_TAG)
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When signed out, no count is fetched.
        if (prefs.isLoggedIn()) {
            // the launcher badge shows the unread notifications
            jobManager.addJobInBackground(new GetNotificationCountJob());
        }
        // Each state becomes one action, e.g. "de.lorletec.ACTION_CHECKIN_START"; the senders must
        // use these names.
        IntentFilter checkin = new IntentFilter();
        for (String state : new String[]{"START", "SUCCESS_IN", "SUCCESS_OUT", "SUCCESS_GENERAL", "DEVICE_NOT_APPROVED", "NO_ACCESS", "ERROR"}) {
            checkin.addAction("de.lorletec.ACTION_CHECKIN_" + state);
        }
        // Not exported, so broadcasts from other apps do not reach it. It is registered only
        // between onResume and onPause.
        registerReceiver(checkinReceiver, checkin, RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onPause() {
        // This pairs with the registration in onResume. Unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(checkinReceiver);
        super.onPause();
    }

    private HomeFragmentNew getHome() {
        return (HomeFragmentNew) getSupportFragmentManager().findFragmentByTag(HOME_TAG);
    }

    @Override
    public void onBackPressed() {
        HomeFragmentNew home = getHome();
        // When the home handles back itself (true), the screen stays. Without a home, back goes to
        // the default.
        if (home != null && home.handleBack()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Opens the shop: the project's web shop.
     */
    public void openShop() {
        WebViewActivity.open(this, getString(R.string.to_shop), webUtils.getShopUrl());
    }

    /**
     * Asks for a tab of the main screen; the home is the one tab built here.
     */
    public void openTab(int tab) {
        selectedTab = tab;
    }

    /**
     * The favourite studios' list is not part of this program.
     */
    public void openFavoritePois() {
    }

    /**
     * The training timer is not part of this program.
     */
    public void openTimer() {
    }

    /**
     * The timeline page the home shows.
     */
    public void onTimelinePageChanged(int position) {
        timelinePage = position;
    }

    public void setTimelinePage(int position) {
        onTimelinePageChanged(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The intro hands over to the sign-in; signing in starts this screen anew. Still signed
        // out here, there is nothing to show.
        if (requestCode == 5432 && !prefs.isLoggedIn()) {
            finish();
        }
        // the home's lists start screens from this activity, e.g. the share chooser (213)
        HomeFragmentNew home = getHome();
        // Every result is passed on to the home, also after finish() above.
        if (home != null) {
            home.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Sticky: an event posted before registration is still delivered once this screen registers.
     */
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
