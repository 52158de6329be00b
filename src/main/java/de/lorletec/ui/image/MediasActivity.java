package de.lorletec.ui.image;

import de.lorletec.core.jobs.activity.event.OnGetActivitiesEvent;
import de.lorletec.core.jobs.poi.event.OnGetPoiByIdEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Named by the event-bus index (LsEventBusIndex) with its subscriber methods; nothing more of it
 * is known.
 */
public class MediasActivity {
    /**
     * Chosen by its parameter type and called on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPoiByIdEvent(OnGetPoiByIdEvent event) {
    }

    /**
     * Chosen by its parameter type, OnGetActivitiesEvent, and called on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetActivitiesEvent(OnGetActivitiesEvent event) {
    }
}
