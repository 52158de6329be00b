package de.lorletec.core.model;

/**
 * The ids of the objects a post mentions (their objects come in references.relations).
 */
public class Relations {
}
