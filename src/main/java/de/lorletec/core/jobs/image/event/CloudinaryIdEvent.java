package de.lorletec.core.jobs.image.event;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.common.utils.Empty;

/**
 * If error is set, then "exception" will have the Exception info.
 */
public class CloudinaryIdEvent extends BaseEventIdJobEvent<String> {

    public CloudinaryIdEvent(String error, String eventId, String url, String imageId) {
        super(eventId);
        // An empty or null error leaves errorMessage and exception unset, so listeners can treat
        // the event as a success; imageId is not stored.
        if (!Empty.isEmptyString(error)) {
            this.errorMessage = error;
            this.exception = new Exception(error);
        }
        this.data = url;
    }
}
