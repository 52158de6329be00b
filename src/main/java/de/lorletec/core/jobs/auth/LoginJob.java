/*
 * Logs in using a LoginJobParams built with chained setters; createJob turns those params into the
 * job. loadData chooses one of three login paths. createEvent reports the outcome as a Login
 * authentication event.
 */
package de.lorletec.core.jobs.auth;

import de.lorletec.api.enums.AuthenticationEventTypeEnum;
import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.api.modelnoproguard.auth.UserLoginData;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.jobs.JobParams;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.jobs.auth.event.OnAuthenticationEvent;

/**
 * Login mit Username und Passwort oder andere Credentials
 */
public class LoginJob extends LSJob<Boolean> {

    public LoginJob(LoginJobParams p) {
        super(p);
    }

    public static LoginJobParams newParams(String eventId) {
        return new LoginJobParams(eventId);
    }

    @Override
    protected Boolean loadData() {
        LoginJobParams p = (LoginJobParams) jobParams;
        // Order matters here. A forced login takes precedence even when the username is empty.
        // After that, an empty username means a silent login. Otherwise the login uses the
        // username, the password and the optional second-factor code.
        if (p.forceLogin) {
            return authService.login(new UserLoginData(p.username, p.password, true), true);
        }
        if (Empty.isEmpty(p.username)) {
            return authService.loginSilenty();
        }
        UserLoginData data = new UserLoginData(p.username, p.password, (String) null);
        data.start_code = p.secondFactor;
        return authService.login(data, true);
    }

    @Override
    protected BaseEventIdJobEvent<Boolean> createEvent(Boolean r) {
        // Both null and false map to an unsuccessful authentication.
        return new OnAuthenticationEvent(Boolean.TRUE.equals(r), AuthenticationEventTypeEnum.Login, eventId);
    }

    /**
     * Each setter returns this so calls can be chained, e.g.
     * newParams(id).setUsername(u).setPassword(p).createJob().
     */
    public static class LoginJobParams extends JobParams {
        public String username;
        public String password;
        public String secondFactor;
        public boolean forceLogin;

        public LoginJobParams(String eventId) {
            super(eventId);
        }

        @Override
        public LoginJob createJob() {
            return new LoginJob(this);
        }

        public LoginJobParams setSecondFactor(String secondFactor) {
            this.secondFactor = secondFactor;
            return this;
        }

        public LoginJobParams setForceLogin() {
            forceLogin = true;
            return this;
        }

        public LoginJobParams setPassword(String password) {
            this.password = password;
            return this;
        }

        public LoginJobParams setUsername(String username) {
            this.username = username;
            return this;
        }
    }
}
