package de.lorletec.core.model;

/**
 * The kind of an activity posted on a profile, as the API names it (activity_type).
 */
public enum ProfileApiType {
    /**
     * getName is the string the API receives, not the constant's name.
     */
    STATUS("status");

    private final String name;

    ProfileApiType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
