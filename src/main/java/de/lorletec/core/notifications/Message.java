package de.lorletec.core.notifications;

/**
 * A push notification as the app keeps it (EXTRA_NOTIFICATION): its kind and text, an optional
 * second title and image (which give the custom layouts), the object it is about, and the
 * notification id, which is also the type its tap is handled by (100: a message; 102: a beacon's,
 * left to the flavor).
 */
@org.parceler.Parcel
public class Message {
    public MessageType type;
    public String title;
    public String title2;
    public String body;
    public String imageUrl;
    public String targetId;
    /**
     * 100 unless set. The parcel carries it, so a parceled message keeps its id.
     */
    public int notificationId = 100;

    /**
     * The parcel reader builds messages with this constructor.
     */
    public Message() {
    }

    public Message(String title, String body) {
        this.title = title;
        this.body = body;
    }

    public int geNotificationId() {
        return notificationId;
    }

    /**
     * Beacon messages are shown in the beacons' channel, the others in the push channel.
     */
    public String geNotificationChannel() {
        // Only the three beacon kinds go to the beacons' channel. A null type goes to the push
        // channel.
        if (type == MessageType.kontaktio_shop || type == MessageType.kontaktio_workout || type == MessageType.kontaktio_info) {
            return "CHANNEL_PN_BEACONS";
        }
        return de.notifications.Notifications.CHANNEL_PUSH;
    }
}
