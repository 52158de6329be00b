package de.lorletec.core.jobs.routines;

/**
 * Named by the event-bus index (LsEventBusIndex) as an event type; nothing more of it is known.
 */
public class GetCarouselJob {
    public static class GetCarouselJobEvent {
    }
}
