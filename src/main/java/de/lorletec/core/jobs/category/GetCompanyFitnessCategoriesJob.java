package de.lorletec.core.jobs.category;

/**
 * Named by the event-bus index (LsEventBusIndex) as an event type; nothing more of it is known.
 */
public class GetCompanyFitnessCategoriesJob {
    /**
     * Holds no state; the event-bus index names it as an event type.
     */
    public static class OnGetCompanyFitnessCategoriesEvent {
    }
}
