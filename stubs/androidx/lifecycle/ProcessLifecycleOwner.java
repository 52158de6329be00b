// Stand-in for androidx.lifecycle.ProcessLifecycleOwner (lifecycle-process, served only as an AAR):
// the lifecycle of the whole app. It counts the started and resumed activities of the
// Application: ON_START with the first started activity, ON_STOP when none is started any more;
// pause and stop are sent 700 ms late, so that one activity following another doesn't count as
// leaving the app.
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class ProcessLifecycleOwner implements LifecycleOwner {

    static final long TIMEOUT_MS = 700;

    private static ProcessLifecycleOwner instance;

    private final LifecycleRegistry registry = new LifecycleRegistry(this);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int startedCounter;
    private int resumedCounter;
    private boolean pauseSent = true;
    private boolean stopSent = true;

    private final Runnable delayedPause = () -> {
        dispatchPauseIfNeeded();
        dispatchStopIfNeeded();
    };

    private Application app;

    public static synchronized LifecycleOwner get() {
        // One per Application: a new Application (as each Robolectric test makes) gets a new one.
        Application current = ActivityThread.currentApplication();
        // A new owner, with a fresh registry and zeroed counters, is made whenever the current
        // Application differs from the one the last owner was attached to. The library's
        // ProcessLifecycleOwner is one instance for the whole process.
        if (instance == null || instance.app != current) {
            instance = new ProcessLifecycleOwner();
            instance.attach(current);
        }
        return instance;
    }

    private ProcessLifecycleOwner() {
    }

    private void attach(Application app) {
        this.app = app;
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        // With no Application no activity callbacks are registered, so this owner stays at CREATED
        // and never reaches STARTED or RESUMED.
        if (app == null) {
            return;
        }
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityStarted();
            }

            @Override
            public void onActivityResumed(Activity activity) {
                activityResumed();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                activityPaused();
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityStopped();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    void activityStarted() {
        startedCounter++;
        if (startedCounter == 1 && stopSent) {
            stopSent = false;
            registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
    }

    void activityResumed() {
        resumedCounter++;
        if (resumedCounter == 1) {
            if (pauseSent) {
                pauseSent = false;
                registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            } else {
                handler.removeCallbacks(delayedPause);
            }
        }
    }

    void activityPaused() {
        resumedCounter--;
        if (resumedCounter == 0) {
            handler.postDelayed(delayedPause, TIMEOUT_MS);
        }
    }

    void activityStopped() {
        startedCounter--;
        dispatchStopIfNeeded();
    }

    private void dispatchPauseIfNeeded() {
        if (resumedCounter == 0) {
            pauseSent = true;
            registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
    }

    private void dispatchStopIfNeeded() {
        if (startedCounter == 0 && pauseSent) {
            stopSent = true;
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
