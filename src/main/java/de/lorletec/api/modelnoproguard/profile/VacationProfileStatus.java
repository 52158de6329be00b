/*
 * Six fixed states, with a lookup that turns a name string into a constant and gives null instead
 * of throwing.
 */
package de.lorletec.api.modelnoproguard.profile;

import de.lorletec.common.utils.Empty;

public enum VacationProfileStatus {
    not_invited, invited, accepted, declined, kicked, left;

    public static VacationProfileStatus findByName(String name) {
        // Empty and unknown names both give null. Matching is exact and case-sensitive against the
        // constant names, so "Invited" does not match invited.
        if (Empty.isEmptyString(name)) {
            return null;
        }
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
