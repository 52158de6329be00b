package de.lorletec.api.beacons;

import android.content.Context;

import de.lorletec.core.notifications.Notifications;

/**
 * The notification of a beacon check-in: the app's beacon notification with the beacon's text.
 */
public final class BeaconsNotifications {

    private BeaconsNotifications() {
    }

    /**
     * Only forwards; the flags are passed to Notifications unchanged.
     */
    public static void showCheckinNotification(Context context, String text, boolean shopBeacon, boolean workoutBeacon) {
        Notifications.showBeaconNotification(context, text, shopBeacon, workoutBeacon);
    }
}
