package de.lorletec.api.modelnoproguard.profile;

/**
 * A profile change that sets the profile's POI (its studio).
 */
public class ProfileSettingsPoi {

    /**
     * The JSON key is poi, taken from the field's name.
     */
    public String poi;

    public ProfileSettingsPoi(String poi) {
        this.poi = poi;
    }
}
