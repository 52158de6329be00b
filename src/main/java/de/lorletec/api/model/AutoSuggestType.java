package de.lorletec.api.model;

/**
 * What a tag of a post names: a studio (poi), a user's profile, or a custom tag.
 */
public enum AutoSuggestType {
    poi,
    profile,
    tag;

    /**
     * @return the type of the name, or null for another
     */
    public static AutoSuggestType fromName(String name) {
        for (AutoSuggestType t : values()) {
            // An exact, case-sensitive match on the constant names; a null name returns null.
            if (t.name().equals(name)) {
                return t;
            }
        }
        return null;
    }
}
