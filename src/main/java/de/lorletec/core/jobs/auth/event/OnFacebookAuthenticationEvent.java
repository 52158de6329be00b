package de.lorletec.core.jobs.auth.event;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.api.modelnoproguard.auth.FacebookData;

/**
 * The result of a Facebook sign-in, with the token and the data Facebook gave.
 */
public class OnFacebookAuthenticationEvent extends BaseEventIdJobEvent<Void> {
    public String accessToken;
    public FacebookData facebookData;
    /**
     * These public fields are unset at construction; whoever posts the event fills them in.
     */
    public boolean authenticated;

    public OnFacebookAuthenticationEvent(String eventId) {
        super(eventId);
    }
}
