package de.lorletec.api.enums;

/**
 * The kind of an activity as the API names it (activity_type).
 */
public enum ActivityApiType {
    ATTEND("attend"),
    COMMENT("comment"),
    COMMENTS("comments"),
    GLOBAL_STATUS("global_status"),
    LIKE("like"),
    MEAL("meal"),
    RATE("rate"),
    SHARE("share"),
    STATUS("status"),
    WORKOUT("workout");

    /**
     * The wire value, lower case with underscores; getName returns it, not the constant's name().
     */
    private final String name;

    ActivityApiType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
