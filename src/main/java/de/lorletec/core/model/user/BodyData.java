package de.lorletec.core.model.user;

import de.lorletec.api.modelnoproguard.profile.Gender;

import java.io.Serializable;

/**
 * A profile's body data: gender, height (cm) and weight (kg).
 */
public class BodyData implements Serializable {
    public Gender gender;
    public float height;
    public float weight;
}
