package de.lorletec.interfaces;

/**
 * The stored user data as the sensor code reads it.
 */
public interface IUserProfileData {
    /**
     * The id of the sensor stored with the user's data.
     */
    String getSensorId();
}
