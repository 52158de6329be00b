package de.lorletec.interfaces;

/**
 * The music player's settings (notification icon, application id and the user's settings).
 */
public interface MusicSettings {

    /**
     * @return the application id the player names in its user agent
     */
    String getApplicationId();
}
