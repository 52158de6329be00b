package de.lorletec.core.jobs.image.event;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.common.utils.Empty;

/**
 * If error is set, then "throwable" will have the Exception info.
 */
public class CloudinaryIdEvent extends BaseEventIdJobEvent<String> {

    public CloudinaryIdEvent(String error, String eventId, String url, String imageId) {
        super(eventId);
        // An empty or null error leaves message and throwable unset, so listeners can treat
        // the event as a success; imageId is not stored.
        if (!Empty.isEmptyString(error)) {
            this.message = error;
            this.throwable = new Exception(error);
        }
        this.data = url;
    }
}
