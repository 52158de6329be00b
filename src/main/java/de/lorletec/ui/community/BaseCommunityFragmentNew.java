package de.lorletec.ui.community;

import de.lorletec.core.jobs.profile.event.OnGetProfilesEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Named by the event-bus index (LsEventBusIndex) with its subscriber methods; nothing more of it
 * is known.
 */
public class BaseCommunityFragmentNew {
    /**
     * Main-thread subscriber for OnGetProfilesEvent; its empty body leaves the event without
     * effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetProfilesEvent(OnGetProfilesEvent event) {
    }
}
