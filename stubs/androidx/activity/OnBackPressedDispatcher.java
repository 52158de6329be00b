// Stand-in for androidx.activity.OnBackPressedDispatcher (activity, served only as an AAR):
// a back press goes to the most recently added enabled callback, else to the fallback (the
// activity's own back handling). A callback added with a LifecycleOwner takes part only while
// that owner is started and is dropped when it is destroyed.
package androidx.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public final class OnBackPressedDispatcher {

    private final Runnable fallback;
    private final List<OnBackPressedCallback> callbacks = new ArrayList<>();

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    public void addCallback(OnBackPressedCallback callback) {
        callbacks.add(callback);
        callback.addCancellable(new Runnable() {
            @Override
            public void run() {
                callbacks.remove(callback);
                callback.removeCancellable(this);
            }
        });
    }

    public void addCallback(LifecycleOwner owner, OnBackPressedCallback callback) {
        final Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        final LifecycleEventObserver observer = new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_START) {
                    if (!callbacks.contains(callback)) {
                        callbacks.add(callback);
                    }
                } else if (event == Lifecycle.Event.ON_STOP) {
                    callbacks.remove(callback);
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    // Destroying the owner takes the callback off every dispatcher here, unlike
                    // the library, which ends only this lifecycle-bound registration.
                    callback.remove();
                }
            }
        };
        callback.addCancellable(new Runnable() {
            @Override
            public void run() {
                lifecycle.removeObserver(observer);
                callbacks.remove(callback);
                callback.removeCancellable(this);
            }
        });
        lifecycle.addObserver(observer);
    }

    public void onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            OnBackPressedCallback callback = callbacks.get(i);
            if (callback.isEnabled()) {
                callback.handleOnBackPressed();
                return;
            }
        }
        if (fallback != null) {
            fallback.run();
        }
    }
}
