package de.lorletec.ui.community;

/**
 * The profession a profile presents (stored by its name).
 */
public enum Profession {
    /**
     * Stored values must match these lower-case names exactly, so renaming one breaks saved data.
     */
    influencer, athlete
}
