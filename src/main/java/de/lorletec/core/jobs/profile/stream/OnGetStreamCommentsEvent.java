package de.lorletec.core.jobs.profile.stream;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.ui.home.model.StreamItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The comments of several stream activities, by activity id.
 */
public class OnGetStreamCommentsEvent extends BaseEventIdJobEvent<HashMap<String, ArrayList<StreamItem>>> {
    public OnGetStreamCommentsEvent(String eventId) {
        super(eventId);
    }
}
