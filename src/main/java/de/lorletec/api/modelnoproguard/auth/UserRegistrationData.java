package de.lorletec.api.modelnoproguard.auth;

/**
 * The data of a new account: the credentials and the e-mail.
 */
public class UserRegistrationData extends UserLoginData {

    private String email;

    public UserRegistrationData(String username, String password, String email) {
        // Calls the three-string constructor with no Facebook token.
        super(username, password, (String) null);
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
