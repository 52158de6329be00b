package de.lorletec.core.jobs.conversation;

/**
 * Named by the event-bus index (LsEventBusIndex) as an event type; nothing more of it is known.
 */
public class GetWebRtcCredsJob {
    /**
     * Holds no state; the event-bus index names it as an event type.
     */
    public static class GetWebRtcCredsEvent {
    }
}
