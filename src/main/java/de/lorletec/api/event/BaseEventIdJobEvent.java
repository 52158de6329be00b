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

    /**
     * The page a paged job loaded (1-based).
     */
    public int page;

    public BaseEventIdJobEvent(String eventId) {
        this.eventId = eventId;
        this.jobId = eventId;
        this.requestId = eventId;
    }

    public BaseEventIdJobEvent(int page, String eventId) {
        this(eventId);
        this.page = page;
    }

    @Override
    public boolean hasError() {
        // Either a throwable or an error code marks a failure; a message alone does not.
        return throwable != null || code != null;
    }

    /**
     * @return true when the event answers one of the given requests
     */
    public boolean isFor(String... ids) {
        // A null array answers no request.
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
        // Events for other requests are skipped silently, without a toast.
        if (!isFor(ids)) {
            return true;
        }
        if (hasError()) {
            // The toast needs a context and a non-empty message; without them the error is still
            // skipped.
            if (context != null && !Empty.isEmpty(message)) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return false;
    }

    /**
     * True also for events of another request, not only for errors.
     */
    public boolean hasError(Context context, String id) {
        return shouldSkip(context, id);
    }

    /**
     * The same as {@link #shouldSkip}.
     */
    public boolean handleError(Context context, String id) {
        return shouldSkip(context, id);
    }

    /**
     * The same as {@link #shouldSkip}.
     */
    public boolean isInvalid(Context context, String id) {
        return shouldSkip(context, id);
    }

    public boolean isIgnoredBy(Context context, String id) {
        return shouldSkip(context, id);
    }

    /**
     * Screens that took the result over (and showed it) mark the event so others leave it.
     */
    public void markHandledBy(Object handler) {
        handledBy = handler;
    }

    public boolean isHandledBy(Object handler) {
        // Compared by identity; a null handler never matches, even when nothing was marked.
        return handler != null && handler == handledBy;
    }

    /**
     * Transient, so it is left out when the event is serialized.
     */
    private transient Object handledBy;

    /**
     * @return true when the event is not for the request, or the fragment is no longer shown; an
     * error is for the request (its data is then null)
     */
    public boolean isNotFor(androidx.fragment.app.Fragment fragment, String id) {
        // An error does not make this true, so a caller still checks hasError before using data.
        return !isFor(id) || fragment == null || !fragment.isAdded();
    }

    /**
     * @return true when the event is not for the request, or the activity is gone or finishing
     */
    public boolean isNotForActivity(android.app.Activity activity, String id) {
        return !isFor(id) || activity == null || activity.isFinishing();
    }
}
