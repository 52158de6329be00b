package de.lorletec.core.model.user;

import java.io.Serializable;

/**
 * The workout part of a profile's settings.
 */
public class Workout implements Serializable {

    public boolean seekForTrainingPartner;
}
