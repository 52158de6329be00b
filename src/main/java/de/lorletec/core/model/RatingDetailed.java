package de.lorletec.core.model;

/**
 * How an object's ratings spread over the values.
 */
public class RatingDetailed {
}
