package de.lorletec.core.jobs.project;

/**
 * Named by the event-bus index (LsEventBusIndex) as an event type; nothing more of it is known.
 */
public class GetProjectAdditionalDataJob {
    /**
     * A nested event type that holds no data.
     */
    public static class OnProjectAdditionalDataJobEvent {
    }
}
