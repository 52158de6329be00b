package de.lorletec.core.model.user;

import de.lorletec.api.modelnoproguard.profile.Gender;

/**
 * A profile's body data: gender, height (cm) and weight (kg).
 */
public class BodyData {
    public Gender gender;
    /**
     * Floats; 0 when the backend leaves a value out.
     */
    public float height;
    public float weight;
}
