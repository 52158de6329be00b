package de.lorletec.ui.notifications;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The user's notifications, opened from a push notification. Only how it is opened is known.
 */
public class NotificationsActivity extends AppCompatActivity {

    /**
     * Starts with no extras, so the screen gets nothing from the intent.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, NotificationsActivity.class));
    }
}
