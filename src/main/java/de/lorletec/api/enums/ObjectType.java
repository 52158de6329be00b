package de.lorletec.api.enums;

/**
 * The kind of object an activity (like, comment, rating, share) targets.
 */
public enum ObjectType {
    ACTIVITY("activity"),
    POI("poi");

    /**
     * The lower-case value for the target's kind; name() would give upper case.
     */
    private final String name;

    ObjectType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
