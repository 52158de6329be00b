package de.lorletec.core.jobs.routines;

/**
 * Named by the event-bus index (LsEventBusIndex) as an event type; nothing more of it is known.
 */
public class GetRoutineCatDetailJob {
    public static class GetRoutineCatDetailJobEvent {
    }
}
