package de.lorletec.utils.ad;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the app from showing more than one ad popup while it runs.
 */
@Singleton
public class AdUtils {

    /**
     * The flag lives in the singleton, so it is cleared only when the process starts again.
     */
    private boolean popupShown;

    @Inject
    public AdUtils() {
    }

    public synchronized boolean shouldShowPopup() {
        return !popupShown;
    }

    public synchronized void markPopupShown() {
        popupShown = true;
    }
}
