package de.lorletec.api.modelnoproguard.project;

/**
 * The project's web routes, appended to its webBaseUrl.
 */
public class Routes {

    /**
     * Any route may be null when the project sets none.
     */
    public String attendEvent;
    public String event;
    public String news;
    public String poi;
    public String poiNews;
}
