package de.lorletec.ui.profile;

/**
 * A profile's studio, as the profile screens show it.
 */
public class ProfilePoi {
    /**
     * Both fields are public and unset until filled, so either may be null.
     */
    public String id;
    public String title;
}
