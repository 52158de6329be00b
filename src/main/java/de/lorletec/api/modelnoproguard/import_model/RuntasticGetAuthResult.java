package de.lorletec.api.modelnoproguard.import_model;

/**
 * Where the user grants the app access to Runtastic.
 */
public class RuntasticGetAuthResult {

    /**
     * The address of the grant page, as a string.
     */
    public String url;
}
