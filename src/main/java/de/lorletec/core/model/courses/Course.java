package de.lorletec.core.model.courses;

/**
 * A course of a studio.
 */
public class Course {
}
