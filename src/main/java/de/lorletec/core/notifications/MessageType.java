package de.lorletec.core.notifications;

/**
 * What a push notification is about.
 */
public enum MessageType {
    /**
     * Pushes and parcels name these exactly; renaming breaks both.
     */
    stream,
    chat,
    poi,
    kontaktio_shop,
    kontaktio_workout,
    kontaktio_info
}
