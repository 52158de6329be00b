package de.lorletec.core.model.user;

import java.util.List;

/**
 * A member group of a profile's membership, with the facilities it grants.
 */
public class MemberGroup {

    public String title;
    public boolean is_active;
    /**
     * is_active is a plain flag; nothing here filters the facilities by it.
     */
    public List<Facilities> facilities;
}
