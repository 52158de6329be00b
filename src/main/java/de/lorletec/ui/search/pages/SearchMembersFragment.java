package de.lorletec.ui.search.pages;

import de.lorletec.core.jobs.profile.event.OnGetProfilesEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Named by the event-bus index (LsEventBusIndex) with its subscriber methods; nothing more of it
 * is known.
 */
public class SearchMembersFragment {
    /**
     * Runs on the main thread. The bus index lists this name and event type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadData(OnGetProfilesEvent event) {
    }
}
