package de.lorletec.api;

import android.content.Context;

import de.lorletec.api.responses.BaseApiResponse;
import de.lorletec.api.responses.Error;

/**
 * Thrown by a synchronous API call whose answer is not a success; error holds the parsed error
 * body (null when the body could not be read).
 */
public class ApiException extends RuntimeException {

    public final BaseApiResponse error;
    public final int httpStatus;

    public ApiException(BaseApiResponse error) {
        // The status comes from the body; a null body gives 0 and the message "HTTP 0".
        this(error == null ? 0 : error.status, error);
    }

    public ApiException(int httpStatus, BaseApiResponse error) {
        super(message(error, "HTTP " + httpStatus));
        this.httpStatus = httpStatus;
        this.error = error;
    }

    /**
     * The first error entry's message, else the response message, else the HTTP status.
     */
    public String getErrorMessage(Context context) {
        // The same text as getMessage, chosen at construction.
        return getMessage();
    }

    private static String message(BaseApiResponse error, String fallback) {
        if (error == null) {
            return fallback;
        }
        if (error.errors != null && !error.errors.isEmpty()) {
            // Only the first entry is looked at; an empty message there falls back to the response
            // message.
            Error e = (Error) error.errors.get(0);
            if (e != null && e.message != null && !e.message.isEmpty()) {
                return e.message;
            }
        }
        return error.message != null && !error.message.isEmpty() ? error.message : fallback;
    }
}
