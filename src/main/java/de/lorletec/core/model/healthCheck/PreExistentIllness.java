package de.lorletec.core.model.healthCheck;

/**
 * The pre-existing illnesses a health check knows, stored by name. The first commit names none
 * of them.
 */
public enum PreExistentIllness {
    ;

    /**
     * Matches the constant's name exactly and case-sensitively; a null name returns false.
     */
    public static boolean hasItem(String name) {
        for (PreExistentIllness item : values()) {
            if (item.name().equals(name)) {
                return true;
            }
        }
        return false;
    }
}
