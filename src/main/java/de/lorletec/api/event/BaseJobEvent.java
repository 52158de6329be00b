package de.lorletec.api.event;

/**
 * Base of every event a job posts on the bus. A sticky event is posted with postSticky.
 */
public class BaseJobEvent {
    public boolean sticky;

    /**
     * Subclasses that carry errors override this; the base never reports one.
     */
    public boolean hasError() {
        return false;
    }
}
