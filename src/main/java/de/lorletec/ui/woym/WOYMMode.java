package de.lorletec.ui.woym;

/**
 * How the post detail screen shows a post: as it is, or with the owner's other posts of the day.
 */
public enum WOYMMode {
    /**
     * Lower-case constant names are kept as is; name() and valueOf() use these exact texts.
     */
    single,
    dailies
}
