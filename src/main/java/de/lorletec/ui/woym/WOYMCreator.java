package de.lorletec.ui.woym;

import de.lorletec.ui.woym.model.WOYM;

/**
 * A screen that creates the posts its timelines start.
 */
public interface WOYMCreator {
    /**
     * Starts the given post from this screen.
     */
    void startWoym(WOYM woym);
}
