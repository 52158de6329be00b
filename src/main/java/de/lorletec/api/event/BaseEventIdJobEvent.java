package de.lorletec.api.event;

import android.content.Context;
import android.widget.Toast;

import de.lorletec.common.utils.Compare;
import de.lorletec.common.utils.Empty;

/**
 * A job's result or error, marked with the id of the request that started the job so each
 * subscriber can pick out its own replies.
 */
public class BaseEventIdJobEvent<T> extends BaseJobEvent {
    /**
     * The request id. The screens read it as jobId or requestId too: one value under three names.
     */
    public final String eventId;
    public final String jobId;
    public final String requestId;

    public Object tag;
    public Throwable throwable;
    public Integer code;
    public String path;
    public String message;
    /**
     * The job's result.
     */
    public T data;

    public BaseEventIdJobEvent(String eventId) {
        this.eventId = eventId;
        this.jobId = eventId;
        this.requestId = eventId;
    }

    @Override
    public boolean hasError() {
        return throwable != null || code != null;
    }

    /**
     * @return true when the event answers one of the given requests
     */
    public boolean isFor(String... ids) {
        if (ids == null) {
            return false;
        }
        for (String id : ids) {
            if (Compare.equalStrings(eventId, id)) {
                return true;
            }
        }
        return false;
    }

    public boolean isSuccessFor(String id) {
        return isFor(id) && !hasError();
    }

    /**
     * @return true when the event is not for one of the given requests, or when it carries an
     * error; the error's message is then shown with the given context.
     */
    public boolean shouldSkip(Context context, String... ids) {
        if (!isFor(ids)) {
            return true;
        }
        if (hasError()) {
            if (context != null && !Empty.isEmpty(message)) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return false;
    }

    public boolean hasError(Context context, String id) {
        return shouldSkip(context, id);
    }
}
