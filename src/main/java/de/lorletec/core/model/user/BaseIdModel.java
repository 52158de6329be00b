package de.lorletec.core.model.user;

/**
 * Any backend object of which only the id is read.
 */
public class BaseIdModel {

    /**
     * Gson fills it from the _id key; all other keys are ignored.
     */
    public String _id;
}
