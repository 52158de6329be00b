package de.lorletec.api.responses;

/**
 * One entry of an error answer's errors list.
 */
public class Error {

    /**
     * Boxed: null when the entry carries no code.
     */
    public Integer code;
    public String message;
    public String path;
    public String field;
}
