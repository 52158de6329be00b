package de.lorletec.core.jobs.project.event;

/**
 * Named by the event-bus index (LsEventBusIndex) as an event type; nothing more of it is known.
 */
public class OnGetDefaultProjectServicesEvent {
}
