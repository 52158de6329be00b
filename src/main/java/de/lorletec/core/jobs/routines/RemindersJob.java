package de.lorletec.core.jobs.routines;

/**
 * Named by the event-bus index (LsEventBusIndex) as an event type; nothing more of it is known.
 */
public class RemindersJob {
    /**
     * The page size of the reminder lists.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * A nested event type that holds no data.
     */
    public static class GetRemindersJobEvent {
    }
}
