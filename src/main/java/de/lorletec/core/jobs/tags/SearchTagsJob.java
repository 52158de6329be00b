package de.lorletec.core.jobs.tags;

/**
 * Named by the event-bus index (LsEventBusIndex) as an event type; nothing more of it is known.
 */
public class SearchTagsJob {
    public static class SearchTagsJobEvent {
    }
}
