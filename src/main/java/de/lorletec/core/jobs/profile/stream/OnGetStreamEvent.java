package de.lorletec.core.jobs.profile.stream;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.ui.home.model.StreamItem;

import java.util.List;

/**
 * A page of a stream, as its items.
 */
public class OnGetStreamEvent extends BaseEventIdJobEvent<List<StreamItem>> {
    public OnGetStreamEvent(int page, String eventId) {
        super(page, eventId);
    }
}
