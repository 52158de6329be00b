/*
 * Logs in with a Facebook access token and reports the outcome in a Facebook authentication event,
 * together with the token and the Facebook data.
 */
package de.lorletec.core.jobs.auth;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.api.modelnoproguard.auth.FacebookData;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.jobs.auth.event.OnFacebookAuthenticationEvent;

public class LoginWithFacebookJob extends LSJob<Void> {
    private final String accessToken;
    /**
     * Becomes true only when loginWithFacebook returns a non-null value; otherwise it stays false.
     */
    private boolean authenticated;
    private final FacebookData facebookData;

    public LoginWithFacebookJob(String fbToken, FacebookData facebookData, String eventId) {
        super(eventId);
        this.accessToken = fbToken;
        this.facebookData = facebookData;
    }

    @Override
    protected BaseEventIdJobEvent<Void> newEventInstance() {
        OnFacebookAuthenticationEvent r = new OnFacebookAuthenticationEvent(eventId);
        r.accessToken = accessToken;
        r.facebookData = facebookData;
        // Copies the flag as it is when this method runs, so the event reflects the login result
        // only if it is created after loadData.
        r.authenticated = authenticated;
        return r;
    }

    @Override
    protected Void loadData() {
        if (authService.loginWithFacebook(accessToken) != null) {
            authenticated = true;
        }
        return null;
    }
}
