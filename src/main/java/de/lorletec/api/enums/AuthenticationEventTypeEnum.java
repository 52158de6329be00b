package de.lorletec.api.enums;

/**
 * The kind of authentication an OnAuthenticationEvent reports.
 */
public enum AuthenticationEventTypeEnum {
    /**
     * The only kind, so every such event reports a login.
     */
    Login
}
