// Stand-in for androidx.lifecycle.LiveData (lifecycle-livedata-core, served only as an AAR): a value
// holder that hands each new value, on the main thread, to its observers while their owner is at
// least STARTED, and drops an observer when its owner is destroyed.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {

    private static final Object NOT_SET = new Object();

    private final Map<Observer<? super T>, Wrapper> observers = new LinkedHashMap<>();
    private volatile Object data = NOT_SET;
    private int version = -1;
    private Handler mainHandler;

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        assertMainThread("observe");
        // Unlike LiveData, which throws IllegalArgumentException when the same observer is added
        // with a different owner, this stub returns quietly for any observer already present.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED || observers.containsKey(observer)) {
            return;
        }
        Wrapper wrapper = new Wrapper(observer, owner);
        observers.put(observer, wrapper);
        owner.getLifecycle().addObserver(wrapper);
    }

    public void removeObserver(Observer<? super T> observer) {
        assertMainThread("removeObserver");
        Wrapper wrapper = observers.remove(observer);
        if (wrapper != null) {
            wrapper.owner.getLifecycle().removeObserver(wrapper);
        }
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        Object value = data;
        return value == NOT_SET ? null : (T) value;
    }

    protected void setValue(T value) {
        assertMainThread("setValue");
        version++;
        data = value;
        for (Wrapper wrapper : new ArrayList<>(observers.values())) {
            wrapper.deliver();
        }
    }

    protected void postValue(T value) {
        Handler handler;
        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            handler = mainHandler;
        }
        // Each post sets its own value here, whereas LiveData keeps only the latest value posted
        // before the main thread runs and delivers that once.
        handler.post(() -> setValue(value));
    }

    private static void assertMainThread(String method) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot invoke " + method + " on a background thread");
        }
    }

    private final class Wrapper implements LifecycleEventObserver {
        final Observer<? super T> observer;
        final LifecycleOwner owner;
        boolean active;
        int lastVersion = -1;

        Wrapper(Observer<? super T> observer, LifecycleOwner owner) {
            this.observer = observer;
            this.owner = owner;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            Lifecycle.State state = owner.getLifecycle().getCurrentState();
            if (state == Lifecycle.State.DESTROYED) {
                removeObserver(observer);
                return;
            }
            setActive(state.isAtLeast(Lifecycle.State.STARTED));
        }

        void setActive(boolean nowActive) {
            active = nowActive;
            if (active) {
                deliver();
            }
        }

        @SuppressWarnings("unchecked")
        void deliver() {
            if (!active || lastVersion >= version || data == NOT_SET) {
                return;
            }
            if (!owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                active = false;
                return;
            }
            lastVersion = version;
            observer.onChanged((T) data);
        }
    }
}
