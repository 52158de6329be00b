package de.lorletec.api.modelnoproguard.import_model;

/**
 * One of the user's Runtastic activities.
 */
public class RuntasticActivityData {

    public String id;
}
