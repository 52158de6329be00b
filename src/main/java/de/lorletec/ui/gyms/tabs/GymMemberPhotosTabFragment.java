package de.lorletec.ui.gyms.tabs;

import de.lorletec.core.jobs.poi.GetPoiPhotosAndTagsJob;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Named by the event-bus index (LsEventBusIndex) with its subscriber methods; nothing more of it
 * is known.
 */
public class GymMemberPhotosTabFragment {
    /**
     * Matched by the nested PoiPhotosAndTagsEvent class and delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPoiPhotosAndTagsEvent(GetPoiPhotosAndTagsJob.PoiPhotosAndTagsEvent event) {
    }
}
