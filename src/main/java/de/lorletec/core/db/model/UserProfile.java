package de.lorletec.core.db.model;

import com.raizlabs.android.dbflow.annotation.Table;

import de.lorletec.common.utils.Empty;
import de.lorletec.core.db.AppDatabase;
import de.lorletec.core.model.user.BodyData;
import de.lorletec.core.model.user.ProfileDetails;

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
    /**
     * The influencer details as the profile edits change them (details) and as the profile pages
     * show them (appearanceData); load() on either brings back the stored values.
     */
    public ProfileDetails details = new ProfileDetails();
    public ProfileDetails appearanceData = new ProfileDetails();
    /**
     * bodyData, like details and appearanceData, is not a column: UserProfile_Table stores only
     * id, userId, username, avatar and isMember.
     */
    public BodyData bodyData = new BodyData();
    /** The profile's data kept in the database (set by Settings). */
    public transient UserProfileData profileData = new UserProfileData();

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
        // Decided by the id alone; the other fields are not looked at.
        return Empty.isEmpty(id);
    }

    /**
     * @return whether the user may post: a signed-in profile with a name
     */
    public boolean canPost() {
        // Checks the id first, so a signed-out profile never reaches the name check.
        return !isEmpty() && !Empty.isEmpty(username);
    }
}
