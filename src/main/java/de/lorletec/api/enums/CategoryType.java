package de.lorletec.api.enums;

/**
 * The kind of categories a list request reads.
 */
public enum CategoryType {
    /**
     * The constants are lower case; their names are the kinds as written.
     */
    playlist,
    course
}
