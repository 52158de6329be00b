package de.lorletec.core.model;

import com.google.gson.annotations.SerializedName;

import de.lorletec.core.model.user.Profile;
import de.lorletec.core.model.user.User;

/**
 * The answer of a login, a registration or a token refresh: the tokens, the account and its
 * profile. A login fills token, a refresh authentication; the backend sends both.
 */
public class LoginResponse {

    public String token;
    public String authentication;
    @SerializedName("refresh_token")
    public String refreshToken;

    private User user;
    private Profile profile;

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }

    /**
     * @return the account, or an empty one (not confirmed) when the answer has none
     */
    public User getSafeUser() {
        // The empty user is new on each call and is not stored in this response.
        return user == null ? new User() : user;
    }

    public Profile getProfile() {
        return profile;
    }

    /**
     * Prefers the profile's own id. Falls back to the id the account points to, and returns null
     * when neither is present.
     */
    public String getProfileId() {
        if (profile != null && profile.getId() != null) {
            return profile.getId();
        }
        return user == null ? null : user.profile;
    }
}
