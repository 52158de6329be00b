// Stand-in for androidx.work (served only as an AAR): the notification a long-running worker shows
// while it runs.
package androidx.work;

import android.app.Notification;

public final class ForegroundInfo {

    private final int notificationId;
    private final Notification notification;

    /** The service type matters only to a real foreground service, which there is none of here. */
    public ForegroundInfo(int notificationId, Notification notification, int foregroundServiceType) {
        this.notificationId = notificationId;
        this.notification = notification;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public Notification getNotification() {
        return notification;
    }
}
