// Stand-in for androidx.core.app.NotificationChannelCompat (core, served only as an AAR): the
// settings of a notification channel, turned into an android.app.NotificationChannel.
package androidx.core.app;

import android.app.NotificationChannel;

public class NotificationChannelCompat {

    private final String id;
    private final int importance;
    private CharSequence name;
    private boolean showBadge = true;

    NotificationChannelCompat(String id, int importance) {
        this.id = id;
        this.importance = importance;
    }

    /**
     * Only the name, importance and badge flag reach the framework channel; the real class also
     * carries a description, group, sound, lights and vibration.
     */
    NotificationChannel toFramework() {
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        channel.setShowBadge(showBadge);
        return channel;
    }

    public static class Builder {

        private final NotificationChannelCompat channel;

        public Builder(String id, int importance) {
            channel = new NotificationChannelCompat(id, importance);
        }

        public Builder setName(CharSequence name) {
            channel.name = name;
            return this;
        }

        public Builder setShowBadge(boolean showBadge) {
            channel.showBadge = showBadge;
            return this;
        }

        public NotificationChannelCompat build() {
            return channel;
        }
    }
}
