package de.lorletec.core.model.base;

/**
 * A referenced object of a type the app has no model for; its source_object may hold the parsed
 * object (e.g. a livestream).
 */
public class UnknownModel extends BaseModel {
}
