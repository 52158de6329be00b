package de.lorletec.api.modelnoproguard.routine;

/**
 * A training routine.
 */
public class Routine {
}
