package de.lorletec.ui.home;

import de.lorletec.core.jobs.profile.event.OnGetProfilesEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * Named by the event-bus index (LsEventBusIndex) with its subscriber methods; nothing more of it
 * is known.
 */
public class TimelinesFragment {
    @Subscribe
    public void onGetProfilesEvent(OnGetProfilesEvent event) {
    }
}
