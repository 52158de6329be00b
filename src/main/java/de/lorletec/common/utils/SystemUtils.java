package de.lorletec.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

/**
 * Screen helpers.
 */
public final class SystemUtils {

    private SystemUtils() {
    }

    /**
     * Dark status bar icons, for a light screen.
     */
    public static void setLightStatusBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // OR keeps the other flags. The light status bar flag takes effect only from API 23.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Light status bar icons, for a dark screen.
     */
    public static void setDarkStatusBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Only the light status bar bit is cleared.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static int dpToPx(Resources resources, int dp) {
        // The result is rounded. For example, 10 dp at density 2.625 is 26.25, which gives 26. The
        // DisplayMetrics overload does not round.
        return Math.round(dp * resources.getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, int dp) {
        return dpToPx(context.getResources(), dp);
    }

    public static int getScreenWidth(Resources resources) {
        // This is the width in the current orientation, so it changes on rotation.
        return resources.getDisplayMetrics().widthPixels;
    }

    public static float dpToPx(android.util.DisplayMetrics metrics, float dp) {
        return dp * metrics.density;
    }

    public static int getScreenWidth(Context context) {
        return getScreenWidth(context.getResources());
    }

    public static int getDimenPx(Resources resources, int dimenRes) {
        return getDimensionPx(resources, dimenRes);
    }

    public static int getDimensionPx(Resources resources, int dimenRes) {
        // The pixel size is rounded, and a nonzero dimension never becomes 0.
        return resources.getDimensionPixelSize(dimenRes);
    }

    public static int getDimensionPixels(Resources resources, int dimenRes) {
        return getDimensionPx(resources, dimenRes);
    }

    public static int getDimensionPixelSize(Resources resources, int dimenRes) {
        return getDimensionPx(resources, dimenRes);
    }

    /**
     * Hides the soft keyboard of the activity's focused view.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            // Without a focused view, nothing is hidden.
            hideKeyboard(activity, activity.getCurrentFocus());
        }
    }

    /**
     * Hides the soft keyboard that the view brought up.
     */
    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Runs the action once the view has been laid out anew (at once when there is no view).
     */
    public static void runAfterLayout(android.view.View view, Runnable action) {
        if (view == null) {
            action.run();
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the action runs only once even if it
                // causes another layout. Any layout in the tree can trigger it, not only one of
                // this view.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                action.run();
            }
        });
        // This makes sure a layout pass comes, so the action does not wait for an unrelated one.
        view.requestLayout();
    }

    /**
     * Hides the status and navigation bars (full screen, until the user swipes them in).
     */
    public static void hideSystemUi(Activity activity) {
        // This replaces all flags, so a light status bar set earlier is cleared.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Shows the status and navigation bars again.
     */
    public static void showSystemUi(Activity activity) {
        // VISIBLE is 0, so this clears every flag, including the light status bar.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /**
     * @return the authority of the app's FileProvider
     */
    public static String getFileProviderAuthority(android.content.Context context) {
        // This must match the authority declared for the FileProvider.
        return context.getPackageName() + ".fileprovider";
    }

    /** Keeps the screen on while a camera screen is shown. */
    public static void configureWindow(Activity activity) {
        // The flag stays on for the window's lifetime, and nothing here clears it.
        activity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
