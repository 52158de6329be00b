package de.lorletec.core.jobs.tags;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.ui.home.model.StreamItem;

import java.util.List;

/**
 * Named by the event-bus index (LsEventBusIndex) as an event type: a page of the posts found for
 * a tag.
 */
public class SearchTagsJob {
    public static class SearchTagsJobEvent extends BaseEventIdJobEvent<List<StreamItem>> {
        /**
         * Carries the page of posts it answers along with the eventId of its request.
         */
        public SearchTagsJobEvent(int page, String eventId) {
            super(page, eventId);
        }
    }
}
