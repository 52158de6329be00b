package de.lorletec.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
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
import java.util.Comparator;
import java.util.List;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** Not a unit test (no Test suffix, surefire skips it); run by {@link Launcher}. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchSession {
    static final String OUT_PROPERTY = "launcher.out";

    private Activity current;
    /** A screen the app asked for that is not its own (e.g. the share chooser), kept for result:. */
    private Intent asked;
    private PopupMenu popupShown;

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName() + " package=" + app.getPackageName()
                + " api.url=" + System.getProperty("api.url"));

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no launcher activity in the manifest: de.lorletec.ui.MainActivity"
                    + " is not in the build yet (see the <exclude> lines of pom.xml)");
        }
        main.setClassName(app, found.get(0).activityInfo.name);
        open(main);
        settle();

        String steps = System.getProperty("launch.steps", "").trim();
        for (String step : steps.isEmpty() ? new String[0] : steps.split("\\s+")) {
            System.out.println("--- step " + step);
            String arg = step.substring(step.indexOf(':') + 1);
            if (step.startsWith("click:")) {
                find(arg).performClick();
            } else if (step.startsWith("type:")) {
                // into the field, or the first field inside the view (e.g. a comment input)
                String[] kv = arg.split("=", 2);
                ((TextView) first(find(kv[0]), v -> v instanceof EditText)).setText(kv.length > 1 ? kv[1] : "");
            } else if (step.startsWith("tap:")) {
                // the view showing the text (+ for a space), e.g. a tab or a dialog's button
                String text = arg.replace('+', ' ');
                View v = first(root(), t -> t instanceof TextView && text.contentEquals(((TextView) t).getText()));
                if (v == null) throw new IllegalArgumentException("no view shows " + text);
                while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                v.performClick();
            } else if (step.startsWith("menu:")) {
                // the item with the title (+ for a space) in the popup menu shown last
                PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
                MenuItem item = null;
                for (int i = 0; i < popup.getMenu().size(); i++) {
                    if (arg.replace('+', ' ').contentEquals(popup.getMenu().getItem(i).getTitle())) item = popup.getMenu().getItem(i);
                }
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
            } else if (step.equals("result:ok")) {
                // the screen asked for (e.g. the share chooser) answers the app with OK
                shadowOf(current).receiveResult(asked, Activity.RESULT_OK, null);
            } else if (step.startsWith("wait:")) {
                long end = System.currentTimeMillis() + (long) (Double.parseDouble(arg) * 1000);
                while (System.currentTimeMillis() < end) {
                    Thread.sleep(100);
                    settle();
                }
            } else if (step.startsWith("push:")) {
                RemoteMessage.Builder push = new RemoteMessage.Builder("app@fcm.googleapis.com");
                for (String kv : arg.split(",")) {
                    String[] p = kv.split("=", 2);
                    push.addData(p[0], p.length > 1 ? p[1].replace('+', ' ') : "");
                }
                FirebaseMessaging.getInstance().deliver(RuntimeEnvironment.getApplication(), push.build());
                Thread.sleep(500); // an image is loaded in the background
                settle();
                printNotification();
            } else if (step.equals("tapnotification")) {
                latestNotification().contentIntent.send();
            } else if (step.startsWith("notifaction:")) {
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
                v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
                v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, v.getWidth(), 1, 0));
                v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, v.getWidth(), 1, 0));
            } else if (step.startsWith("open:")) {
                // a screen that nothing in the app opens, by its class name
                open(new Intent().setClassName(RuntimeEnvironment.getApplication(), arg));
            } else if (step.startsWith("work:")) {
                // background work as the app queues it (e.g. a beacon check-in):
                // work:<worker class>[:key=value,...], + for a space
                String[] w = arg.split(":", 2);
                androidx.work.Data.Builder data = new androidx.work.Data.Builder();
                for (String kv : w.length > 1 ? w[1].split(",") : new String[0]) {
                    String[] p = kv.split("=", 2);
                    data.putString(p[0], p.length > 1 ? p[1].replace('+', ' ') : "");
                }
                androidx.work.WorkManager.getInstance(RuntimeEnvironment.getApplication()).enqueue(
                        new androidx.work.OneTimeWorkRequest.Builder(Class.forName(w[0]).asSubclass(androidx.work.ListenableWorker.class))
                                .setInputData(data.build()).build());
                Thread.sleep(1000);
                settle();
            } else if (step.startsWith("shot:")) {
                shot(new File(arg));
            } else {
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
        System.out.println("--- screen: " + current.getClass().getName());
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("--- last toast: " + ShadowToast.getTextOfLatestToast());
        }
        dump(root(), 0, current.getResources());
        shot(new File(System.getProperty(OUT_PROPERTY, "screenshot.png")));
    }

    /** The notification shown last. */
    private Notification latestNotification() {
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        return shadowOf(nm).getAllNotifications().stream().max(Comparator.comparingLong(n -> n.when))
                .orElseThrow(() -> new IllegalStateException("no notification is shown"));
    }

    private void printNotification() {
        Notification n = latestNotification();
        StringBuilder sb = new StringBuilder("--- notification: \"").append(n.extras.getCharSequence(Notification.EXTRA_TITLE))
                .append("\" \"").append(n.extras.getCharSequence(Notification.EXTRA_TEXT)).append('"');
        for (int i = 0; n.actions != null && i < n.actions.length; i++) {
            sb.append(" [").append(i).append(": ").append(n.actions[i].title).append(']');
        }
        System.out.println(sb);
    }

    /** Runs what is due on the main looper and follows an Activity the app started. */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null && current != null) next = shadowOf(current).getNextStartedActivity();
        if (next != null) {
            System.out.println("--- started " + next);
            open(next);
        }
    }

    private void open(Intent intent) {
        if (intent.getComponent() == null) {
            // not one of the app's screens: it stays on the current one
            asked = intent;
            return;
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : current.getWindow().getDecorView();
    }

    /** The view with the id; <id>#<n>: the n-th of them in the tree (from 1), e.g. a list's second row's. */
    private View find(String idName) {
        String[] in = idName.split("#", 2);
        int id = current.getResources().getIdentifier(in[0], "id", current.getPackageName());
        int[] left = {in.length > 1 ? Integer.parseInt(in[1]) : 1};
        View v = id == 0 ? null : first(root(), t -> t.getId() == id && --left[0] == 0);
        if (v == null) throw new IllegalArgumentException("no view with id " + idName + " on " + current);
        return v;
    }

    /** The first view of the tree (depth first) that passes the test. */
    private static View first(View v, java.util.function.Predicate<View> test) {
        if (test.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = first(((ViewGroup) v).getChildAt(i), test);
            if (found != null) return found;
        }
        return null;
    }

    private void shot(File out) throws Exception {
        View root = root();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        out = out.getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screenshot " + bmp.getWidth() + "x" + bmp.getHeight() + " -> " + out);
    }

    private static void dump(View v, int depth, Resources res) {
        if (v.getVisibility() == View.GONE) return;
        StringBuilder sb = new StringBuilder("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" id=").append(res.getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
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
