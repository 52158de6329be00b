package de.lorletec.ui.image;

import de.lorletec.core.jobs.activity.event.OnGetActivityByIdEvent;
import de.lorletec.core.jobs.media.event.OnGetMediaEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Named by the event-bus index (LsEventBusIndex) with its subscriber methods; nothing more of it
 * is known.
 */
public class ImageFragment {
    /**
     * Chosen by the parameter type, OnGetMediaEvent, and called on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMediaEvent(OnGetMediaEvent event) {
    }

    /**
     * Chosen by its parameter type, not its name, and called on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserActivityById(OnGetActivityByIdEvent event) {
    }
}
