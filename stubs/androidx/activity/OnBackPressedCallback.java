// Stand-in for androidx.activity.OnBackPressedCallback (activity, served only as an AAR):
// a back handler that an OnBackPressedDispatcher calls while it is enabled.
package androidx.activity;

import java.util.ArrayList;
import java.util.List;

public abstract class OnBackPressedCallback {

    private boolean enabled;
    private final List<Runnable> cancellables = new ArrayList<>();

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /** Takes this callback off every dispatcher it was added to. */
    public final void remove() {
        for (Runnable cancellable : new ArrayList<>(cancellables)) {
            cancellable.run();
        }
        cancellables.clear();
    }

    public abstract void handleOnBackPressed();

    void addCancellable(Runnable cancellable) {
        cancellables.add(cancellable);
    }

    void removeCancellable(Runnable cancellable) {
        cancellables.remove(cancellable);
    }
}
