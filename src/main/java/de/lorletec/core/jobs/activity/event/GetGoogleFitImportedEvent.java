package de.lorletec.core.jobs.activity.event;

import de.lorletec.api.event.BaseEventIdJobEvent;

import java.util.Collection;

/**
 * The ids of the Google Fit sessions that are stored as workouts already.
 */
public class GetGoogleFitImportedEvent extends BaseEventIdJobEvent<Collection<String>> {

    /**
     * Data holds the matching session ids; eventId ties it to the request.
     */
    public GetGoogleFitImportedEvent(String eventId) {
        super(eventId);
    }
}
