package de.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * The app's push notification set-up: the notification channels messages are shown in.
 */
public class Notifications {

    /**
     * The channel push messages are shown in.
     */
    public static final String CHANNEL_PUSH = "CHANNEL_PN";

    /**
     * Creates the push message channel, if it doesn't exist yet.
     */
    public static void ensureConfigured(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
            createNotificationChannel(context, CHANNEL_PUSH, name.toString(), true);
        }
    }

    /**
     * Creates a notification channel, if it doesn't exist yet.
     *
     * @param important whether its notifications make a sound (high importance)
     */
    public static void createNotificationChannel(Context context, String id, String name, boolean important) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null || manager.getNotificationChannel(id) != null) {
            return;
        }
        manager.createNotificationChannel(new NotificationChannel(id, name,
                important ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT));
    }
}
