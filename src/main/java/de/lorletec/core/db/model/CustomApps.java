package de.lorletec.core.db.model;

/**
 * What a custom app shows on its home: the post composer and the coming events.
 */
public class CustomApps {
    /**
     * A flag left unset is false, so that part is not shown.
     */
    public boolean showWoym;
    public boolean showComingEvents;
}
