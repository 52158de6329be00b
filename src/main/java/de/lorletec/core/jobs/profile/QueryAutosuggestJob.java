package de.lorletec.core.jobs.profile;

/**
 * Named by the event-bus index (LsEventBusIndex) as an event type; nothing more of it is known.
 */
public class QueryAutosuggestJob {
    public static class OnAutosuggestEvent {
    }
}
