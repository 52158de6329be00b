package de.lorletec.api.responses;

import java.util.List;

/**
 * The backend's answer: the payload in data, and message, code, status and errors when a request
 * fails (the same shape is read from an error body).
 */
public class BaseApiResponse<T> {

    public T data;
    public String message;
    /**
     * Boxed, so a missing code stays null while status falls back to 0.
     */
    public Integer code;
    public int status;
    public List<Error> errors;

    public BaseApiResponse() {
    }

    public BaseApiResponse(T data) {
        this.data = data;
    }

    public BaseApiResponse(int status, String message) {
        this.status = status;
        this.message = message;
    }
}
