package de.lorletec.ui.community;

import java.util.Arrays;

/**
 * The specialisations of the professions, stored by name. The first commit names none of them.
 */
public enum SubProfession {
    /**
     * No constants, so findByName always returns null and nothing has a profession.
     */
    ;

    private final Profession[] professions;

    SubProfession(Profession... professions) {
        this.professions = professions;
    }

    /**
     * @return the sub-profession of that name, or null
     */
    public static SubProfession findByName(String name) {
        // Exact, case-sensitive match; null or unknown names give null where valueOf would throw.
        for (SubProfession s : values()) {
            if (s.name().equals(name)) {
                return s;
            }
        }
        return null;
    }

    public boolean hasProfession(Profession profession) {
        return Arrays.asList(professions).contains(profession);
    }
}
