package de.lorletec.core.db.model;

/**
 * A country of the tenant and the project that serves it.
 */
public class Country {

    /**
     * Plain fields with no defaults: a value left unset stays null.
     */
    public String code;
    public String country_project;
}
