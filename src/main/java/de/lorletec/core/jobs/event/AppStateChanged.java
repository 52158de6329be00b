package de.lorletec.core.jobs.event;

import androidx.lifecycle.Lifecycle;

/**
 * Posted when the app's process comes to the foreground (ON_START).
 */
public class AppStateChanged {
    /**
     * Kept so receivers can check which lifecycle event was posted.
     */
    public final Lifecycle.Event event;

    public AppStateChanged(Lifecycle.Event event) {
        this.event = event;
    }
}
