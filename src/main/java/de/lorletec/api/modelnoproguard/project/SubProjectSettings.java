package de.lorletec.api.modelnoproguard.project;

import java.io.Serializable;

/**
 * The feature switches a sub project (a studio group) sets for its studios.
 */
public class SubProjectSettings implements Serializable {

    public boolean enableChat;
    public boolean enableBeacons;
    public boolean enableGymShop;
}
