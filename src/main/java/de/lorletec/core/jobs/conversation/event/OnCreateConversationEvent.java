package de.lorletec.core.jobs.conversation.event;

/**
 * Named by the event-bus index (LsEventBusIndex) as an event type; nothing more of it is known.
 */
public class OnCreateConversationEvent {
}
