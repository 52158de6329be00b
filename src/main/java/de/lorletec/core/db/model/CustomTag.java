package de.lorletec.core.db.model;

/**
 * A tag of a post; refId is the word after the "@".
 */
public class CustomTag {

    /**
     * Plain field without a default: null until set.
     */
    public String refId;
}
