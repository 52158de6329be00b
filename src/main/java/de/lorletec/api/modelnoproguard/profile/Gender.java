package de.lorletec.api.modelnoproguard.profile;

/**
 * A profile's gender, as the backend sends it.
 */
public enum Gender {
    /**
     * The lower-case constants match the backend's values by name.
     */
    male,
    female
}
