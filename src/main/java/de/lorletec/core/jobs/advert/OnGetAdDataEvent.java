/*
 * A result event whose payload type is AdResult; it only passes the eventId to its base.
 */
package de.lorletec.core.jobs.advert;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.api.model.AdResult;

/**
 * The ads to show.
 */
public class OnGetAdDataEvent extends BaseEventIdJobEvent<AdResult> {
    public OnGetAdDataEvent(String eventId) {
        super(eventId);
    }
}
