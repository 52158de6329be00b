package de.lorletec.core.jobs.advert;

/**
 * Named by the event-bus index (LsEventBusIndex) as an event type; nothing more of it is known.
 */
public class OnGetAdDataEvent {
}
