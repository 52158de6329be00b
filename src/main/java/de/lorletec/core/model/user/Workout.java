package de.lorletec.core.model.user;

/**
 * The workout part of a profile's settings.
 */
public class Workout {

    /**
     * A primitive boolean, so an absent value reads as false.
     */
    public boolean seekForTrainingPartner;
}
