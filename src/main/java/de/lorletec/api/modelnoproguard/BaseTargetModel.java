package de.lorletec.api.modelnoproguard;

/**
 * An activity reduced to its target (the id of the object it is about).
 */
public class BaseTargetModel {
    /**
     * Other fields of the JSON are dropped when this is parsed.
     */
    public String target;
}
