/*
 * Flavor-specific entry points, all called as static methods. They route notification actions,
 * create the heart-rate consumer, beacon manager and deep-link processor, and stop the BLE
 * manager. They also migrate stored version preferences and open detail and scanner screens. No
 * state is kept here; each call builds or starts what it needs.
 */
package de.lorletec;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.ComponentActivity;

import de.lorletec.beacons.BLEManager;
import de.lorletec.beacons.consumers.LivestreamHrConsumer;
import de.lorletec.common.beacons.BeaconsManager;
import de.lorletec.common.beacons.BeaconsUiCallbacks;
import de.lorletec.core.model.courses.Course;
import de.lorletec.core.model.courses.CourseSchedule;
import de.lorletec.core.model.news.News;
import de.lorletec.core.notifications.DeepLinkProcessor;
import de.lorletec.core.notifications.DeepLinkProcessorBase;
import de.lorletec.core.notifications.Message;
import de.lorletec.core.notifications.MessageType;
import de.lorletec.core.pusher.PusherClient;
import de.lorletec.core.store.Prefs;
import de.lorletec.elnoro.BleSensorManager;
import de.lorletec.ui.MainActivity;
import de.lorletec.ui.gyms.beacons.GymWorkoutDetailsActivity;
import de.lorletec.ui.gyms.courses.CourseDetailsActivity;
import de.lorletec.ui.magazine.MagazineDetailsActivity;
import de.lorletec.ui.wod.WodsDetailsActivity;
import de.lorletec.utils.ImageUtils;

import org.parceler.Parcels;

/**
 * Implements flavor-specific methods.
 */
public class FlavorManager extends FlavorManagerBase {
    /**
     * Flavor-specific actions that have to be taken on handling notifications.
     * If there are flavor-specific actions to be taken, add in flavor code.
     * @param intent intent of the notification
     * @param activity main activity
     * @param requestCode caller
     */
    public static void onNotificationAction(Intent intent, Activity activity, int requestCode) {
        // Only request code 102 is handled. The intent must then carry a parceled Message under
        // EXTRA_NOTIFICATION, because its type is read directly.
        if (requestCode == 102) {
            Message msg = (Message) Parcels.unwrap(intent.getParcelableExtra("EXTRA_NOTIFICATION"));
            MessageType type = msg.type;
            // Workout messages open the workout screen from any activity. Shop messages act only
            // inside MainActivity, and other types do nothing.
            if (type == MessageType.kontaktio_workout) {
                GymWorkoutDetailsActivity.start(activity);
            } else if (type  == MessageType.kontaktio_shop && activity instanceof MainActivity) {
                ((MainActivity) activity).openShop();
            }
        }
    }

    /**
     * Creates concrete instance of LivestreamHrConsumer
     */
    public static LivestreamHrConsumer createLivestreamHrConsumer(String key, PusherClient pusherClient) {
        return new LivestreamHrConsumer(key, pusherClient);
    }

    /**
     * Creates concrete implementation of BeaconsManager
     */
    public static BeaconsManager createBeaconsManager(final ComponentActivity activity, final Intent intent) {
        // When FLAG_14 is set, no beacon manager exists and callers receive null. LorleTecApp
        // skips BLEManager.init under the same flag.
        if (BuildConfig.FLAG_14) {
            return null;
        }
        // Without an activity, a plain BleSensorManager is returned. With one, the activity also
        // serves as the UI callback if it implements BeaconsUiCallbacks; otherwise null is passed.
        if (null == activity) {
            return new BleSensorManager();
        }

        if (activity instanceof BeaconsUiCallbacks) {
            return BleSensorManager.create(activity, intent, (BeaconsUiCallbacks) activity);
        }
        return BleSensorManager.create(activity, intent, null);
    }

    /**
     * Creates concrete implementation of DeepLinkProcessorBase
     */
    public static DeepLinkProcessorBase createDeepLinkProcessor() {
        return new DeepLinkProcessor();
    }

    public static void shutdownBle() {
        BLEManager ble = BLEManager.getInstance();
        // getInstance may return null, so stop is called only on an existing instance.
        if (null != ble) {
            ble.stop();
        }
    }

    /**
     * Returns true only when the old-version cleanup ran. Example: with neither USER_ID nor
     * VERSION stored, VERSION becomes 302221100 and the result is false. A stored version of
     * 282190000 clears the topic subscription time, allows language and country, and returns true.
     * A stored version of 282190800 or above changes nothing.
     */
    public static boolean migrateVersion(Prefs prefs) {
        boolean important = false;
        if (!prefs.contains("USER_ID") && !prefs.contains("VERSION")) {
            prefs.edit().putLong("VERSION", 302221100L).apply();
        } else if (prefs.migratedVersion() < 282190800L)  {
            prefs.edit().remove("TOPICS_SUBSCRIPTION_TIME")
                    .putBoolean("IS_LANGUAGE_ALLOWED", true)
                    .putBoolean("IS_COUNTRY_ALLOWED", true)
                    .apply();
            important = true;
        }
        return important;
    }

    public static void openCourseDetails(Activity activity, Course c) {
        // The course is wrapped in a CourseSchedule sized for this activity's resources before the
        // details screen opens.
        CourseSchedule cs = new CourseSchedule(c, true, ImageUtils.getImageSize(activity.getResources()));
        CourseDetailsActivity.start(activity, cs, null, null, null);
    }

    public static void openMagazineDetails(Activity activity, News news) {
        MagazineDetailsActivity.start(activity, news);
    }

    public static void openWodDetails(Activity activity, News news) {
        WodsDetailsActivity.start(activity, news);
    }

    public static void openVision(Activity activity, int type) {
        // VisionActivity.start uses its fixed request code 239, while openVisionForResult lets the
        // caller choose one.
        VisionActivity.start(activity, type);
    }

    public static void openVisionForResult(Activity activity, int type, int requestCode) {
        VisionActivity.startForResult(activity, type, requestCode);
    }
}
