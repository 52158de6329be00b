package de.lorletec.common.utils;

import android.view.View;

/**
 * Fades views in and out.
 */
public final class AnimationUtils {

    private static final long DURATION = 300;

    private AnimationUtils() {
    }

    /**
     * Shows the view, fading it in.
     */
    public static void fadeIn(View view) {
        // Cancelling drops a running fadeOut's end action, which runs only when an animation ends
        // normally. Without it, that action would hide the view after this fade-in.
        view.animate().cancel();
        // A view that is already visible fades on from its current alpha, without jumping to 0.
        if (view.getVisibility() != View.VISIBLE) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        view.animate().alpha(1f).setDuration(DURATION).start();
    }

    /**
     * The same as {@link #fadeIn}.
     */
    public static void showAnimated(View view) {
        fadeIn(view);
    }

    /**
     * Fades the view out over the time (ms); it is invisible then.
     */
    public static void fadeOut(View view, long duration) {
        view.animate().cancel();
        // INVISIBLE keeps the view's space in the layout.
        view.animate().alpha(0f).setDuration(duration).withEndAction(() -> view.setVisibility(View.INVISIBLE)).start();
    }
}
