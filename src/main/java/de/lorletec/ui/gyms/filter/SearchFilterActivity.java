package de.lorletec.ui.gyms.filter;

import de.lorletec.core.jobs.category.event.OnGetPoiCategoryEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Named by the event-bus index (LsEventBusIndex) with its subscriber methods; nothing more of it
 * is known.
 */
public class SearchFilterActivity {
    /**
     * Same event type as SearchFilterFragmentDialog; each registered instance receives its own
     * call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCategoryListEvent(OnGetPoiCategoryEvent event) {
    }
}
