package de.lorletec;

/**
 * Base of the flavor's FlavorManager, whose hooks are static.
 */
public class FlavorManagerBase {
}
