package de.lorletec.core.model.user;

/**
 * The answer of a username request: the username found for the e-mail.
 */
public class RetrieveUsernameResponse {

    /**
     * Taken as sent; this class does no null or empty check.
     */
    public String username;
}
