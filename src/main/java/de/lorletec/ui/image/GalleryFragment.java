package de.lorletec.ui.image;

import de.lorletec.core.jobs.activity.event.OnReportPostEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Named by the event-bus index (LsEventBusIndex) with its subscriber methods; nothing more of it
 * is known.
 */
public class GalleryFragment {
    /**
     * The bus matches on the parameter type and calls this on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportPostEvent(OnReportPostEvent event) {
    }
}
