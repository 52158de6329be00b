// Stand-in for androidx.lifecycle.LifecycleRegistry (lifecycle-runtime, served only as an AAR):
// holds a state and brings every observer through the events up or down to it, in order.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {

    private final LifecycleOwner owner;
    private final Map<LifecycleObserver, ObserverState> observers = new LinkedHashMap<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        ObserverState entry = new ObserverState(observer, state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        observers.put(observer, entry);
        entry.moveTo(state);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void handleLifecycleEvent(Event event) {
        setCurrentState(event.getTargetState());
    }

    /**
     * Unlike the library, no main-thread check is made here.
     */
    public void setCurrentState(State next) {
        if (state == next) {
            return;
        }
        state = next;
        // Observers may remove themselves (or others) while being told.
        List<ObserverState> snapshot = new ArrayList<>(observers.values());
        // Observers are always told in insertion order, while the library tells them newest first
        // when the state goes down.
        for (ObserverState entry : snapshot) {
            if (observers.get(entry.observer) == entry) {
                entry.moveTo(next);
            }
        }
        if (state == State.DESTROYED) {
            observers.clear();
        }
    }

    private class ObserverState {
        final LifecycleObserver observer;
        final LifecycleEventObserver target;
        State state;

        ObserverState(LifecycleObserver observer, State state) {
            this.observer = observer;
            this.target = Lifecycling.lifecycleEventObserver(observer);
            this.state = state;
        }

        void moveTo(State wanted) {
            while (state != wanted && observers.get(observer) == this) {
                Event event = state.compareTo(wanted) < 0 ? Event.upFrom(state) : Event.downFrom(state);
                if (event == null) {
                    return;
                }
                state = event.getTargetState();
                target.onStateChanged(owner, event);
            }
        }
    }
}
