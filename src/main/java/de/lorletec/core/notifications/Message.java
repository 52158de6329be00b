package de.lorletec.core.notifications;

/**
 * A push notification as the app keeps it (EXTRA_NOTIFICATION): its kind and text.
 */
@org.parceler.Parcel
public class Message {
    public MessageType type;
    public String body;
}
