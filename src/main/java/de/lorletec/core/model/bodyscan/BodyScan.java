package de.lorletec.core.model.bodyscan;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * A body scan (BodyScanIQ) as the backend sends it: its measurements are a bracketed list of 63
 * or 64 numbers (see {@link BodyScanParsed}).
 */
public class BodyScan {
    @SerializedName("_id")
    public String id;
    public String profile;
    public Date created;
    /**
     * This is still the raw text; BodyScanParsed turns it into numbers.
     */
    public String measurements;
}
