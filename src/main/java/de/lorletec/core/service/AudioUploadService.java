package de.lorletec.core.service;

import de.lorletec.core.image.UploadToCloudinaryEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Named by the event-bus index (LsEventBusIndex) with its subscriber methods; nothing more of it
 * is known.
 */
public class AudioUploadService {
    /**
     * An empty handler; the event arrives on the main thread and is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadToCloudinaryEventResult(UploadToCloudinaryEvent event) {
    }
}
