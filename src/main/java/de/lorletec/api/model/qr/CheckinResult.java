package de.lorletec.api.model.qr;

/**
 * Answer of a beacon check-in: whether the user is now checked out, or, for a refused check-in,
 * the error code with its message and description.
 */
public class CheckinResult {
    public boolean is_out;
    /**
     * An int, so a missing code reads as 0.
     */
    public int code;
    public String message;
    public Description desc_obj;

    public static class Description {
        public String title;
        public String sub_title;
    }
}
