package de.lorletec.core.notifications;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import timber.log.Timber;

/**
 * Gets the app's pushes from Firebase messaging. A new token registers the device again
 * ({@link RegisterDeviceForPNsJob}). A message of a kind ("type": a {@link MessageType}) is shown
 * by {@link Notifications#showNotification} with its "title", "title2", "body", "image" and
 * "target_id"; the others (by "group") by the notifications module.
 */
public class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        // The token itself is not passed on; the job registers the device again.
        RegisterDeviceForPNsJob.enqueueRegistration(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        // A missing or unknown type gives null, and the push goes to the notifications module
        // instead.
        MessageType type = typeOf(data.get("type"));
        if (type != null) {
            Message m = new Message(data.get("title"), data.get("body"));
            m.type = type;
            m.title2 = data.get("title2");
            m.imageUrl = data.get("image");
            m.targetId = data.get("target_id");
            de.notifications.Notifications.ensureConfigured(this);
            Notifications.showNotification(this, m);
        } else if (!de.notifications.Notifications.showMessage(this, data)) {
            // A push that neither path shows is only logged.
            Timber.w("push of no known kind: %s", data);
        }
    }

    /**
     * An exact, case-sensitive match. Unlike valueOf, it returns null and doesn't throw for an
     * unknown or null name.
     */
    private static MessageType typeOf(String name) {
        for (MessageType type : MessageType.values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }
}
