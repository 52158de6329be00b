package de.lorletec.ui.livestreams;

import de.lorletec.core.jobs.category.event.OnGetCategoryListEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Named by the event-bus index (LsEventBusIndex) with its subscriber methods; nothing more of it
 * is known.
 */
public class LivestreamsFilterActivity {
    /**
     * Chosen by its parameter type and called on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCategoryListEvent(OnGetCategoryListEvent event) {
    }
}
