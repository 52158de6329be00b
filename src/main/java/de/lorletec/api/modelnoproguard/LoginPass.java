package de.lorletec.api.modelnoproguard;

/**
 * The credentials kept encrypted for a biometric sign-in, as JSON.
 */
public class LoginPass {
    public String login;
    /**
     * The password itself; the whole object is encrypted as JSON before it is stored.
     */
    public String pass;
}
