package de.lorletec.core.model.gyms;

/**
 * The action button a POI shows.
 */
public class ActionButton {
}
