package de.lorletec.ui.base.flavors;

import de.lorletec.core.jobs.event.AppStateChanged;
import de.lorletec.ui.base.BaseBusActivity;

import org.greenrobot.eventbus.Subscribe;

/**
 * Base of the main screen. The event-bus index names its subscriber method; what it does is not
 * known here.
 */
public abstract class BaseMainActivity extends BaseBusActivity {

    /**
     * No threadMode is given, so this runs on the thread that posts the event.
     */
    @Subscribe
    public void onAppStateChanged(AppStateChanged event) {
    }
}
