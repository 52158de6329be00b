package de.lorletec.core.db.model;

/**
 * The app's configuration as a custom app (none: the standard app).
 */
public class AppConfig {
    public CustomApps customApps;

    /**
     * True exactly when custom settings are present; a null customApps means the standard app.
     */
    public boolean isCustomApp() {
        return customApps != null;
    }

    /**
     * @return what the post composer offers: the custom app's settings (null: the standard app's)
     */
    public CustomApps getWoymConfig() {
        return customApps;
    }
}
