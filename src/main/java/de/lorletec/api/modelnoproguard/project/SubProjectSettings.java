package de.lorletec.api.modelnoproguard.project;

/**
 * The feature switches a sub project (a studio group) sets for its studios.
 */
public class SubProjectSettings {

    /**
     * The same names as in ProjectSettings; a missing key reads as false.
     */
    public boolean enableChat;
    public boolean enableBeacons;
    public boolean enableGymShop;
}
