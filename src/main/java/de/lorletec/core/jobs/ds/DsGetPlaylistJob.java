package de.lorletec.core.jobs.ds;

/**
 * Named by the event-bus index (LsEventBusIndex) as an event type; nothing more of it is known.
 */
public class DsGetPlaylistJob {
    /**
     * Holds no state; the event-bus index names it as an event type.
     */
    public static class DsGetPlaylistEvent {
    }
}
