package de.lorletec.core.jobs.auth.event;

import de.lorletec.api.enums.AuthenticationEventTypeEnum;
import de.lorletec.api.event.BaseEventIdJobEvent;

/**
 * The result of a sign-in: data is whether it succeeded; a failed sign-in counts as an error.
 */
public class OnAuthenticationEvent extends BaseEventIdJobEvent<Boolean> {
    public final AuthenticationEventTypeEnum type;

    public OnAuthenticationEvent(boolean success, AuthenticationEventTypeEnum type, String eventId) {
        super(eventId);
        this.data = success;
        this.type = type;
    }

    @Override
    public boolean hasError() {
        // A null or false result counts as an error, as does any error the base event reports.
        return super.hasError() || !Boolean.TRUE.equals(data);
    }
}
