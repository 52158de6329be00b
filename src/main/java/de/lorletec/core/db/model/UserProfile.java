package de.lorletec.core.db.model;

import com.raizlabs.android.dbflow.annotation.Table;

import de.lorletec.common.utils.Empty;
import de.lorletec.core.db.AppDatabase;

/**
 * The signed-in user's profile as the screens show it: ids, name, avatar and studio membership.
 */
@Table(database = AppDatabase.class)
public class UserProfile {
    /** The profile's id. */
    public String id;
    /** The account's id. */
    public String userId;
    public String username;
    /** The avatar's URL; avatarUrl is the same value. */
    public String avatar;
    public String avatarUrl;
    /** Whether the user is a member of the studio. */
    public boolean isMember;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    /**
     * @return true when there is no profile (signed out)
     */
    public boolean isEmpty() {
        return Empty.isEmpty(id);
    }

    /**
     * @return whether the user may post: a signed-in profile with a name
     */
    public boolean canPost() {
        return !isEmpty() && !Empty.isEmpty(username);
    }
}
