package de.lorletec.api.modelnoproguard.auth;

/**
 * The credentials a sign-in uses and the app keeps for a silent re-login: a username and
 * password (with an optional login code), or a Facebook access token.
 */
public class UserLoginData {

    public String username;
    public String password;
    public String facebookAccessToken;
    public String start_code;
    public boolean is_confirm;
    /**
     * Stays 0 unless a caller sets it; no constructor takes it.
     */
    public int loginType;

    public UserLoginData() {
    }

    public UserLoginData(String username, String password, String facebookAccessToken) {
        this.username = username;
        this.password = password;
        this.facebookAccessToken = facebookAccessToken;
    }

    /**
     * facebookAccessToken stays null here.
     */
    public UserLoginData(String username, String password, boolean isConfirm) {
        this.username = username;
        this.password = password;
        this.is_confirm = isConfirm;
    }

    /**
     * For a Facebook sign-in only; username and password stay null.
     */
    public UserLoginData(String facebookAccessToken) {
        this.facebookAccessToken = facebookAccessToken;
    }
}
