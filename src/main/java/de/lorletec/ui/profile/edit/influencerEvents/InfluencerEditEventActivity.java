package de.lorletec.ui.profile.edit.influencerEvents;

import de.lorletec.core.image.UploadToCloudinaryEvent;
import de.lorletec.core.jobs.profile.event.ProfileEventsEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Named by the event-bus index (LsEventBusIndex) with its subscriber methods; nothing more of it
 * is known.
 */
public class InfluencerEditEventActivity {
    /**
     * Delivered on the main thread; the event is taken and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadToCloudinaryEvent(UploadToCloudinaryEvent event) {
    }

    /**
     * Delivered on the main thread; the event is taken and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileEventsEvent(ProfileEventsEvent event) {
    }
}
