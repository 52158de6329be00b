package de.lorletec.api.modelnoproguard;

/**
 * A coupon of the user: its id and the code to show.
 */
public class Coupon {
    /**
     * A plain id key here, not _id as in the other models.
     */
    public String id;
    public String coupon_code;
}
