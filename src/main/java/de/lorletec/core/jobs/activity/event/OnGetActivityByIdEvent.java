package de.lorletec.core.jobs.activity.event;

/**
 * Named by the event-bus index (LsEventBusIndex) as an event type; nothing more of it is known.
 */
public class OnGetActivityByIdEvent {
}
