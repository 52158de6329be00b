// Stand-in for ButterKnife's butterknife.internal.DebouncingOnClickListener (served only as an AAR):
// a click listener that drops further clicks until the main thread has handled the current
// messages, so a double tap starts an action once.
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {

    static boolean enabled = true;

    private static final Runnable ENABLE_AGAIN = () -> enabled = true;
    private static Handler mainHandler;

    @Override
    public final void onClick(View v) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        // Re-enabling when no message is queued is this stub's own step; ButterKnife's listener
        // only checks the flag.
        if (!enabled && !mainHandler.hasCallbacks(ENABLE_AGAIN)) {
            // The message that enables clicks again was dropped with its queue.
            enabled = true;
        }
        if (enabled) {
            enabled = false;
            mainHandler.post(ENABLE_AGAIN);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
