package de.lorletec.ui.videos;

import de.lorletec.core.jobs.activity.event.OnDeleteActivityEvent;
import de.lorletec.core.jobs.image.event.OnVideoUploadEvent;
import de.lorletec.core.jobs.profile.event.OnGetUserVideosEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Named by the event-bus index (LsEventBusIndex) with its subscriber methods; nothing more of it
 * is known.
 */
public class VideoActivity {
    /**
     * The handlers here run on the main thread. Names and event types must match the bus index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteActivityEvent(OnDeleteActivityEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserVideosEvent(OnGetUserVideosEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoUploadEvent(OnVideoUploadEvent event) {
    }
}
