package de.lorletec.core.model;

/**
 * The orders a list can be requested in; the value is the backend's sort parameter ("-" for
 * descending).
 */
public enum Sort {
    /**
     * The leading "-" asks for descending order; RANDOM has no direction.
     */
    HAS_AVATAR("-has_avatar"),
    RANDOM("random"),
    UPDATED_DESC("-updated");

    private final String value;

    Sort(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
