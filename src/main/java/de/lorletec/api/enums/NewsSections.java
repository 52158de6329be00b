package de.lorletec.api.enums;

/**
 * The section of a news item (its first section decides how it opens).
 */
public enum NewsSections {
    article("article"),
    event("event"),
    offer("offer"),
    workout_of_day("workout_of_day");

    /**
     * The section as the backend names it; here it always equals the constant's name.
     */
    private final String sectionName;

    NewsSections(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getSectionName() {
        return sectionName;
    }
}
