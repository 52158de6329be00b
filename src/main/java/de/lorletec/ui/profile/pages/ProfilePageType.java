package de.lorletec.ui.profile.pages;

/**
 * The pages of a profile: what a profile page shows.
 */
public enum ProfilePageType {
    /**
     * Page types travel in arguments as Serializable, and enums serialize by name, so a renamed
     * constant cannot be restored from saved arguments.
     */
    MODE_FEED,
    MODE_MY_FEED,
    MODE_MY_FEED_FULL,
    MODE_APPEARANCE,
    MODE_INFO,
    MODE_INFO_NUTRITION,
    MODE_INFO_WORKOUT,
    MODE_BODYCHECK,
    MODE_BODYSCAN,
    /** a professional's course plan at its studio */
    MODE_PRO_COURSES
}
