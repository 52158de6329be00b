package de.lorletec.api.modelnoproguard.lucy;

/**
 * The body of a login of type 2; is_confirm confirms a pending login.
 */
public class LoginLucyBody {

    public String username;
    public String password;
    /**
     * False for a first login; true confirms one the backend holds pending.
     */
    public boolean is_confirm;

    public LoginLucyBody(String username, String password, boolean isConfirm) {
        this.username = username;
        this.password = password;
        this.is_confirm = isConfirm;
    }
}
