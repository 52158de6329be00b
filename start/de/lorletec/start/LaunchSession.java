/*
 * Runs the whole app under Robolectric as one scripted session rather than as a test. It first
 * sets the device id, the keystore and a Bluetooth radio with two FTMS bikes. Then it opens the
 * launcher activity and carries out the whitespace-separated steps of the "launch.steps" property
 * in order, calling settle() after each one. At the end it prints the screen, the last toast and a
 * dump of the view tree, and saves a PNG screenshot. The steps share `current`, the screen being
 * driven, and `asked`, the last outside screen, which result:ok answers. settle() pumps the looper
 * and the Bluetooth service and follows started activities, so it must run between steps.
 */
package de.lorletec.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import barcode.CameraScanner;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import de.lorletec.elnoro.BleServiceHost;
import devices.AndroidKeyStore;
import devices.FtmsBike;
import devices.Peripheral;
import devices.Radio;
import devices.RadioBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** Not a unit test (no Test suffix, surefire skips it); run by {@link Launcher}. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LaunchSession {
    /**
     * Name of the system property holding the final screenshot's path; it defaults to
     * screenshot.png in the working directory.
     */
    static final String OUT_PROPERTY = "launcher.out";

    /**
     * Replaced by open() whenever an app screen starts; the previous activity is not finished
     * here, only no longer driven.
     */
    private Activity current;
    /**
     * Created only after the radio has its bikes, and settle() calls deliver() on it each round.
     */
    private BleServiceHost bleService;
    /** A screen the app asked for that is not its own (e.g. the share chooser), kept for result:. */
    private Intent asked;
    /**
     * The popup printed last, so that each popup's items are listed once even though
     * getLatestPopupMenu keeps returning it after later steps.
     */
    private PopupMenu popupShown;

    @Test
    public void launch() throws Exception {
        // the phone's Android id, before the Application starts (the data file's anna-phone is this one)
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3a9c0e7d21b846");
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName() + " package=" + app.getPackageName()
                + " api.url=" + System.getProperty("api.url"));
        // the device's keystore (the app keeps the password under its key)
        AndroidKeyStore.install();
        // Bluetooth on, two stand-in FTMS bikes in range, the system's part for the sensor service
        RadioBridge.reset();
        Radio.add(new FtmsBike("C4:7C:8D:6A:00:01", "Matrix IC7"));
        Radio.add(new FtmsBike("C4:7C:8D:6A:00:02", "Matrix CXC Bike"));
        bleService = new BleServiceHost();

        // Limited to the app's own package. If several launcher activities resolve, the first one
        // in the list is opened.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no launcher activity in the manifest: de.lorletec.ui.MainActivity"
                    + " is not in the build yet (see the <exclude> lines of pom.xml)");
        }
        main.setClassName(app, found.get(0).activityInfo.name);
        open(main);
        // Follows whatever the launcher activity starts at once, before any step runs.
        settle();

        // With no property or an empty one there are no steps, only the final dump and screenshot.
        // Since steps are split on whitespace, an argument can hold no space, which is why the
        // steps write + for one.
        String steps = System.getProperty("launch.steps", "").trim();
        for (String step : steps.isEmpty() ? new String[0] : steps.split("\\s+")) {
            System.out.println("--- step " + step);
            // The text after the first colon. For a step with no colon, such as tapnotification,
            // indexOf gives -1 and arg is the whole step. For example "open:a.B:k=1" gives
            // "a.B:k=1".
            String arg = step.substring(step.indexOf(':') + 1);
            if (step.startsWith("click:")) {
                tap(find(arg));
            } else if (step.startsWith("type:")) {
                // into the field, or the first field inside the view (e.g. a comment input)
                String[] kv = arg.split("=", 2);
                ((TextView) first(find(kv[0]), v -> v instanceof EditText)).setText(kv.length > 1 ? kv[1] : "");
            } else if (step.startsWith("tap:")) {
                // the view showing the text (+ for a space), e.g. a tab or a dialog's button
                String text = arg.replace('+', ' ');
                // The match is on the whole text, and the search runs in root(), a showing dialog
                // if there is one.
                View v = first(root(), t -> t instanceof TextView && text.contentEquals(((TextView) t).getText()));
                if (v == null) throw new IllegalArgumentException("no view shows " + text);
                tap(v);
            } else if (step.startsWith("menu:")) {
                // the item with the title (+ for a space) in the popup menu shown last
                PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
                MenuItem item = null;
                for (int i = 0; i < popup.getMenu().size(); i++) {
                    // When several items share the title, the last of them is the one clicked.
                    if (arg.replace('+', ' ').contentEquals(popup.getMenu().getItem(i).getTitle())) item = popup.getMenu().getItem(i);
                }
                // The popup's listener is called directly, so the item is handled as if picked
                // without the menu being drawn.
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
            } else if (step.equals("result:ok")) {
                // the screen asked for (e.g. the share chooser) answers the app with OK
                shadowOf(current).receiveResult(asked, Activity.RESULT_OK, null);
            } else if (step.startsWith("wait:")) {
                // The value is in seconds and may be fractional: "wait:1.5" waits 1500 ms of real
                // time. settle() runs every 100 ms, so results from background threads get
                // delivered meanwhile.
                long end = System.currentTimeMillis() + (long) (Double.parseDouble(arg) * 1000);
                while (System.currentTimeMillis() < end) {
                    Thread.sleep(100);
                    settle();
                }
            } else if (step.startsWith("push:")) {
                RemoteMessage.Builder push = new RemoteMessage.Builder("app@fcm.googleapis.com");
                for (String[] p : pairs(arg)) {
                    // Each key=value pair becomes one data entry of the message.
                    push.addData(p[0], p[1]);
                }
                FirebaseMessaging.getInstance().deliver(RuntimeEnvironment.getApplication(), push.build());
                Thread.sleep(500); // an image is loaded in the background
                settle();
                // Prints the newest notification's title, text and action indexes; notifaction:
                // takes such an index.
                printNotification();
            } else if (step.equals("tapnotification")) {
                // The screen this starts is picked up by the settle() that follows every step.
                latestNotification().contentIntent.send();
            } else if (step.startsWith("notifaction:")) {
                // The form is notifaction:<index>[=<reply>]. For example "notifaction:1=ok+thanks"
                // sends action 1 with "ok thanks" under its first remote input's key. Without a
                // remote input or a reply, the fill-in intent stays empty.
                String[] p = arg.split("=", 2);
                Notification.Action action = latestNotification().actions[Integer.parseInt(p[0])];
                Intent fillIn = new Intent();
                if (action.getRemoteInputs() != null && p.length > 1) {
                    Bundle reply = new Bundle();
                    reply.putCharSequence(action.getRemoteInputs()[0].getResultKey(), p[1].replace('+', ' '));
                    RemoteInput.addResultsToIntent(action.getRemoteInputs(), fillIn, reply);
                }
                action.actionIntent.send(RuntimeEnvironment.getApplication(), 0, fillIn);
            } else if (step.startsWith("swipe:")) {
                // a finger drawn across the view, from its left edge to its right
                View v = find(arg);
                long t = SystemClock.uptimeMillis();
                // The touch goes down at (1,1), moves to (width,1) 50 ms later and comes up at 100
                // ms. The coordinates are in the view's own frame, as the events are dispatched
                // straight to it.
                v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
                v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, v.getWidth(), 1, 0));
                v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, v.getWidth(), 1, 0));
            } else if (step.startsWith("open:")) {
                // a screen that nothing in the app opens, by its class name, with its extras:
                // open:<Activity class>[:key=value,...], a whole number goes in as an int, an enum's
                // constant as <enum class>.<name>
                String[] o = arg.split(":", 2);
                // Extras by example: "m=a.b.Mode.FULL" loads a.b.Mode and, since it is an enum,
                // puts its constant FULL. "n=-7" becomes an int, and anything else becomes a
                // string. A whole number beyond the int range makes parseInt throw.
                Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), o[0]);
                for (String[] p : pairs(o.length > 1 ? o[1] : "")) {
                    // A dotted value that names no class gets null and falls through. "1.5"
                    // matches the pattern, finds no class "1", is not a whole number, and so goes
                    // in as the string "1.5".
                    Class<?> type = p[1].matches("[\\w.$]+\\.\\w+") ? loadClass(p[1].substring(0, p[1].lastIndexOf('.'))) : null;
                    if (type != null && type.isEnum()) {
                        intent.putExtra(p[0], Enum.valueOf(type.asSubclass(Enum.class), p[1].substring(p[1].lastIndexOf('.') + 1)));
                    } else if (p[1].matches("-?\\d+")) {
                        intent.putExtra(p[0], Integer.parseInt(p[1]));
                    } else {
                        intent.putExtra(p[0], p[1]);
                    }
                }
                open(intent);
            } else if (step.startsWith("scan:")) {
                // a code held in front of the open scan screen's camera, + for a space
                if (!CameraScanner.present(arg.replace('+', ' '), true)) {
                    // The session stops here when the scanner reports it could not present the
                    // code.
                    throw new IllegalStateException("no scan screen is open");
                }
            } else if (step.startsWith("work:")) {
                // background work as the app queues it (e.g. a beacon check-in):
                // work:<worker class>[:key=value,...]
                String[] w = arg.split(":", 2);
                androidx.work.Data.Builder data = new androidx.work.Data.Builder();
                for (String[] p : pairs(w.length > 1 ? w[1] : "")) {
                    // Every value goes in as a string, whatever it looks like.
                    data.putString(p[0], p[1]);
                }
                // The worker class is loaded by name and must extend ListenableWorker, or
                // asSubclass throws ClassCastException.
                androidx.work.WorkManager.getInstance(RuntimeEnvironment.getApplication()).enqueue(
                        new androidx.work.OneTimeWorkRequest.Builder(Class.forName(w[0]).asSubclass(androidx.work.ListenableWorker.class))
                                .setInputData(data.build()).build());
                // A second of real time lets the worker run before the looper is pumped.
                Thread.sleep(1000);
                settle();
            } else if (step.startsWith("shot:")) {
                // A screenshot in the middle of the session, of root() at this moment.
                shot(new File(arg));
            } else {
                // An unknown step ends the session, so a typo does not silently skip the steps
                // after it.
                throw new IllegalArgumentException("unknown step " + step);
            }
            settle();
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            if (popup != null && popup != popupShown) {
                popupShown = popup;
                StringBuilder items = new StringBuilder("--- menu:");
                for (int i = 0; i < popup.getMenu().size(); i++) items.append(" [").append(popup.getMenu().getItem(i).getTitle()).append(']');
                System.out.println(items);
            }
        }
        // When the last screen is finishing, its result code and extras are printed with it.
        System.out.println("--- screen: " + current.getClass().getName() + (current.isFinishing()
                ? " (finished, result " + shadowOf(current).getResultCode() + " " + extras(shadowOf(current).getResultIntent()) + ")"
                : ""));
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("--- last toast: " + ShadowToast.getTextOfLatestToast());
        }
        dump(root(), 0, current.getResources());
        // The final screenshot is of a showing dialog when there is one, as root() decides.
        shot(new File(System.getProperty(OUT_PROPERTY, "screenshot.png")));
    }

    /** key=value,... as pairs, + for a space. */
    private static List<String[]> pairs(String list) {
        // "a=1,b=x+y,c" gives [a,1], [b,"x y"], [c,""]. A value cannot hold a comma, and + is
        // turned into a space only in values, not in keys.
        List<String[]> pairs = new ArrayList<>();
        for (String kv : list.isEmpty() ? new String[0] : list.split(",")) {
            String[] p = kv.split("=", 2);
            pairs.add(new String[] {p[0], p.length > 1 ? p[1].replace('+', ' ') : ""});
        }
        return pairs;
    }

    private static Class<?> loadClass(String name) {
        try {
            // A missing class gives null rather than an exception, so callers can treat the text
            // as a plain value.
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static String extras(Intent intent) {
        // Prints "{}" both for no intent and for an intent without extras.
        return intent == null || intent.getExtras() == null ? "{}" : intent.getExtras().toString();
    }

    /** The notification shown last. */
    private Notification latestNotification() {
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The newest one is picked by its `when` time, not by the order of posting. With no
        // notifications the step fails.
        return shadowOf(nm).getAllNotifications().stream().max(Comparator.comparingLong(n -> n.when))
                .orElseThrow(() -> new IllegalStateException("no notification is shown"));
    }

    private void printNotification() {
        Notification n = latestNotification();
        StringBuilder sb = new StringBuilder("--- notification: \"").append(n.extras.getCharSequence(Notification.EXTRA_TITLE))
                .append("\" \"").append(n.extras.getCharSequence(Notification.EXTRA_TEXT)).append('"');
        // The null check covers notifications without actions.
        for (int i = 0; n.actions != null && i < n.actions.length; i++) {
            sb.append(" [").append(i).append(": ").append(n.actions[i].title).append(']');
        }
        System.out.println(sb);
    }

    /**
     * Runs what is due on the main looper and the sensor service, lets the bikes in range advertise
     * (a connected one is ridden: 24 km/h), follows an Activity of the app that the app started and
     * answers a permission request as a user who allows it.
     */
    private void settle() {
        // The order of each round is Bluetooth deliveries, advertising, the bike rides, and then
        // 100 ms of the main looper's clock. The ride's second argument grows by one every 150 ms
        // of uptime.
        bleService.deliver();
        RadioBridge.advertise();
        for (Peripheral p : Radio.inRange()) {
            if (p instanceof FtmsBike) ((FtmsBike) p).ride(24f, (int) (SystemClock.uptimeMillis() / 150), 6, 160);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Application app = RuntimeEnvironment.getApplication();
        // Only one started activity is handled per call: the application's first, then the current
        // activity's. Any more wait for later calls.
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null && current != null) next = shadowOf(current).getNextStartedActivity();
        if (next == null) return;
        ShadowActivity.PermissionsRequest permissions = current == null ? null : shadowOf(current).getLastRequestedPermission();
        // A permission request shows up as an ACTION_REQUEST_PERMISSIONS intent. Granting in the
        // shadow app first makes later permission checks pass before the activity gets its
        // callback.
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction()) && permissions != null) {
            System.out.println("--- allowed " + Arrays.toString(permissions.requestedPermissions));
            shadowOf(app).grantPermissions(permissions.requestedPermissions);
            // A new int array is all zeros, and PERMISSION_GRANTED is 0.
            current.onRequestPermissionsResult(permissions.requestCode, permissions.requestedPermissions,
                    new int[permissions.requestedPermissions.length]); // all PERMISSION_GRANTED
        } else if (next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) {
            System.out.println("--- started " + next);
            open(next);
        } else {
            // not one of the app's screens (e.g. the share chooser): it stays on the current one
            System.out.println("--- asked for (not a screen of the app): " + next);
            asked = next;
        }
    }

    /** A tap lands on the view, or on its nearest parent that takes taps (a list's row). */
    private static void tap(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    private void open(Intent intent) {
        try {
            // The intent must name a component, or getComponent() gives null. setup() runs the
            // activity up to resumed, and the idle after it runs what it posted.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog is still the latest one, so the check for showing is what lets steps
        // fall back to the activity.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : current.getWindow().getDecorView();
    }

    /** The view with the id; <id>#<n>: the n-th of them in the tree (from 1), e.g. a list's second row's. */
    private View find(String idName) {
        String[] in = idName.split("#", 2);
        // The id is looked up in the current activity's resources, even when the search runs in a
        // dialog. An unknown name gives 0 and the step fails.
        int id = current.getResources().getIdentifier(in[0], "id", current.getPackageName());
        // For "row#2", the counter starts at 2 and drops only on views with the id, so the test
        // passes at the second such view in depth-first order.
        int[] left = {in.length > 1 ? Integer.parseInt(in[1]) : 1};
        View v = id == 0 ? null : first(root(), t -> t.getId() == id && --left[0] == 0);
        if (v == null) throw new IllegalArgumentException("no view with id " + idName + " on " + current);
        return v;
    }

    /** The first view of the tree (depth first) that passes the test. */
    private static View first(View v, java.util.function.Predicate<View> test) {
        // Pre-order: the view itself is tested before any of its children.
        if (test.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = first(((ViewGroup) v).getChildAt(i), test);
            if (found != null) return found;
        }
        return null;
    }

    private void shot(File out) throws Exception {
        View root = root();
        // The bitmap has the root's laid-out size, so a root of zero width or height makes
        // createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // Made absolute so that a bare file name such as screenshot.png still has a parent
        // directory for mkdirs.
        out = out.getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screenshot " + bmp.getWidth() + "x" + bmp.getHeight() + " -> " + out);
    }

    private static void dump(View v, int depth, Resources res) {
        // A GONE view and everything under it is left out, while INVISIBLE views are still listed.
        if (v.getVisibility() == View.GONE) return;
        StringBuilder sb = new StringBuilder("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" id=").append(res.getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                // An id without a resource name, such as one made at run time, is printed in hex.
                sb.append(" id=0x").append(Integer.toHexString(v.getId()));
            }
        }
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v instanceof TextView) sb.append(" text=\"").append(((TextView) v).getText()).append('"');
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, res);
        }
    }
}
