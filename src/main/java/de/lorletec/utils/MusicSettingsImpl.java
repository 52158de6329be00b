package de.lorletec.utils;

import de.lorletec.core.db.Settings;
import de.lorletec.interfaces.MusicSettings;

/**
 * The music player's settings: the notification icon, the application id and the user's
 * settings.
 */
public class MusicSettingsImpl implements MusicSettings {

    private final int notificationIcon;
    private final String applicationId;
    private final Settings settings;

    /**
     * All three are kept as given; none is checked for null.
     */
    public MusicSettingsImpl(int notificationIcon, String applicationId, Settings settings) {
        this.notificationIcon = notificationIcon;
        this.applicationId = applicationId;
        this.settings = settings;
    }

    @Override
    public String getApplicationId() {
        return applicationId;
    }
}
