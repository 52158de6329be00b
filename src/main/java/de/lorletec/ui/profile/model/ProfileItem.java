package de.lorletec.ui.profile.model;

import android.content.res.Resources;

import de.fitmitlisa.R;
import de.lorletec.common.utils.Strings;

/**
 * Helpers for showing profiles in lists: the size of their avatars and their name as a link.
 */
public class ProfileItem {

    /**
     * The size in pixels of a profile's avatar in lists; set by {@link #initSizes(Resources)}.
     */
    public static int avatarSize;

    public static void initSizes(Resources res) {
        avatarSize = res.getDimensionPixelSize(R.dimen.community_profile_item);
    }

    /**
     * @return the user's name as it starts a comment (bold)
     */
    public static CharSequence getProfileLink(String userName, String userId) {
        return Strings.bold(userName == null ? "" : userName);
    }
}
