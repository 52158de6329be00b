// Stand-in for androidx.core.app.NotificationManagerCompat (core, served only as an AAR): hands
// on to the platform NotificationManager.
package androidx.core.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerCompat {

    public static final int IMPORTANCE_LOW = NotificationManager.IMPORTANCE_LOW;

    private final NotificationManager manager;

    private NotificationManagerCompat(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context);
    }

    public void notify(int id, Notification notification) {
        manager.notify(id, notification);
    }

    public void cancel(int id) {
        manager.cancel(id);
    }

    /**
     * This calls the platform directly, so it needs API 26; the real compat class does nothing on
     * older levels.
     */
    public void createNotificationChannel(NotificationChannelCompat channel) {
        manager.createNotificationChannel(channel.toFramework());
    }

    public NotificationChannel getNotificationChannel(String channelId) {
        return manager.getNotificationChannel(channelId);
    }
}
