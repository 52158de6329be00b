// Stand-in for androidx.fragment.app.FragmentManager (fragment, served only as an AAR): the
// fragments of an activity (or of a parent fragment). It runs committed transactions on the main
// thread, keeps the back stack, and moves each fragment to the state its host is in: added
// fragments follow the host, fragments removed onto the back stack keep only their instance, the
// others are destroyed and detached.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentManager {

    final FragmentActivity activity;
    final Fragment parent;
    private int state = Fragment.INITIALIZING;
    private boolean destroyed;
    private boolean executing;
    private final ArrayList<Fragment> added = new ArrayList<>();
    private final ArrayList<Fragment> active = new ArrayList<>();
    private final ArrayList<FragmentTransaction> backStack = new ArrayList<>();
    private final ArrayList<Runnable> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable execPending = this::execPendingActions;
    private final FragmentFactory fragmentFactory = new FragmentFactory();

    /** Back presses pop the back stack while it has entries. */
    final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            popBackStackImmediate();
        }
    };

    FragmentManager(FragmentActivity activity, Fragment parent) {
        this.activity = activity;
        this.parent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public FragmentFactory getFragmentFactory() {
        return fragmentFactory;
    }

    public List<Fragment> getFragments() {
        return Collections.unmodifiableList(new ArrayList<>(added));
    }

    public Fragment findFragmentById(int id) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (added.get(i).containerId == id) {
                return added.get(i);
            }
        }
        for (Fragment f : active) {
            if (f.containerId == id) {
                return f;
            }
        }
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) {
            return null;
        }
        for (int i = added.size() - 1; i >= 0; i--) {
            if (tag.equals(added.get(i).tag)) {
                return added.get(i);
            }
        }
        for (Fragment f : active) {
            if (tag.equals(f.tag)) {
                return f;
            }
        }
        return null;
    }

    public int getBackStackEntryCount() {
        return backStack.size();
    }

    public void popBackStack() {
        enqueue(new Runnable() {
            @Override
            public void run() {
                popInternal();
            }
        });
    }

    public boolean popBackStackImmediate() {
        execPendingActions();
        return popInternal();
    }

    // ---- transactions

    void enqueue(Runnable action) {
        if (destroyed) {
            throw new IllegalStateException("FragmentManager has been destroyed");
        }
        pending.add(action);
        if (pending.size() == 1) {
            handler.post(execPending);
        }
    }

    /**
     * A nested call returns false here, where the library's FragmentManager throws
     * IllegalStateException for a call made while transactions are already executing; the library
     * also requires the main thread, which this stub does not check.
     */
    boolean execPendingActions() {
        if (executing) {
            return false;
        }
        handler.removeCallbacks(execPending);
        boolean didSomething = false;
        executing = true;
        try {
            while (!pending.isEmpty()) {
                List<Runnable> actions = new ArrayList<>(pending);
                pending.clear();
                for (Runnable action : actions) {
                    action.run();
                }
                didSomething = true;
            }
        } finally {
            executing = false;
        }
        return didSomething;
    }

    void execute(FragmentTransaction transaction) {
        List<FragmentTransaction.Op> done = new ArrayList<>();
        for (FragmentTransaction.Op op : transaction.ops) {
            switch (op.cmd) {
                case FragmentTransaction.OP_ADD:
                    addFragment(op.fragment);
                    done.add(op);
                    break;
                case FragmentTransaction.OP_REPLACE:
                    for (Fragment old : new ArrayList<>(added)) {
                        if (old.containerId == op.fragment.containerId && old != op.fragment) {
                            removeFragment(old);
                            done.add(new FragmentTransaction.Op(FragmentTransaction.OP_REMOVE, old));
                        }
                    }
                    if (!added.contains(op.fragment)) {
                        addFragment(op.fragment);
                        done.add(new FragmentTransaction.Op(FragmentTransaction.OP_ADD, op.fragment));
                    }
                    break;
                case FragmentTransaction.OP_REMOVE:
                    removeFragment(op.fragment);
                    done.add(op);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown op " + op.cmd);
            }
        }
        transaction.ops = done;
        if (transaction.addToBackStack) {
            backStack.add(transaction);
            backStackChanged();
        }
        moveAll();
    }

    private boolean popInternal() {
        if (backStack.isEmpty()) {
            return false;
        }
        FragmentTransaction transaction = backStack.remove(backStack.size() - 1);
        for (int i = transaction.ops.size() - 1; i >= 0; i--) {
            FragmentTransaction.Op op = transaction.ops.get(i);
            switch (op.cmd) {
                case FragmentTransaction.OP_ADD:
                    removeFragment(op.fragment);
                    break;
                case FragmentTransaction.OP_REMOVE:
                    addFragment(op.fragment);
                    break;
                default:
                    break;
            }
        }
        backStackChanged();
        moveAll();
        return true;
    }

    private void backStackChanged() {
        backCallback.setEnabled(!backStack.isEmpty());
    }

    private void addFragment(Fragment f) {
        if (f.fragmentManager != null && f.fragmentManager != this) {
            throw new IllegalStateException("Fragment " + f + " is already added to another FragmentManager");
        }
        if (added.contains(f)) {
            throw new IllegalStateException("Fragment already added: " + f);
        }
        if (!active.contains(f)) {
            active.add(f);
        }
        added.add(f);
        f.added = true;
        f.removing = false;
    }

    private void removeFragment(Fragment f) {
        added.remove(f);
        f.added = false;
        f.removing = true;
    }

    private boolean isInBackStack(Fragment f) {
        for (FragmentTransaction transaction : backStack) {
            for (FragmentTransaction.Op op : transaction.ops) {
                if (op.fragment == f) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- states

    /** The host moved to the given state: every fragment follows as far as it may. */
    void moveTo(int newState) {
        state = newState;
        moveAll();
    }

    /**
     * Pending transactions are dropped here without running, while the library's FragmentManager
     * runs them before it moves its fragments down on destroy.
     */
    void destroy() {
        moveTo(Fragment.INITIALIZING);
        destroyed = true;
        pending.clear();
        handler.removeCallbacks(execPending);
    }

    /** Fragments going down (removed ones) move first, then those coming up. */
    private void moveAll() {
        for (boolean down : new boolean[]{true, false}) {
            for (Fragment f : new ArrayList<>(active)) {
                int target = expectedState(f);
                if ((target < f.state) == down) {
                    moveToState(f, target);
                }
                if (f.state == Fragment.INITIALIZING && !f.added) {
                    active.remove(f);
                }
            }
        }
    }

    private int expectedState(Fragment f) {
        if (f.added) {
            return state;
        }
        if (f.removing && isInBackStack(f)) {
            return Math.min(state, Fragment.CREATED);
        }
        return Fragment.INITIALIZING;
    }

    /**
     * Each step runs at once; the library can keep a removed fragment's view until its exit
     * animation or transition ends, which never happens here.
     */
    private void moveToState(Fragment f, int target) {
        while (f.state < target) {
            switch (f.state) {
                case Fragment.INITIALIZING:
                    f.performAttach(this);
                    break;
                case Fragment.ATTACHED:
                    f.performCreate();
                    break;
                case Fragment.CREATED:
                    f.performCreateView(findContainer(f));
                    break;
                case Fragment.VIEW_CREATED:
                    f.performStart();
                    break;
                default:
                    f.performResume();
                    break;
            }
        }
        while (f.state > target) {
            switch (f.state) {
                case Fragment.RESUMED:
                    f.performPause();
                    break;
                case Fragment.STARTED:
                    f.performStop();
                    break;
                case Fragment.VIEW_CREATED:
                    f.performDestroyView();
                    break;
                case Fragment.CREATED:
                    f.performDestroy();
                    break;
                default:
                    f.performDetach();
                    break;
            }
        }
    }

    private ViewGroup findContainer(Fragment f) {
        if (f.containerId == 0) {
            return null;
        }
        View found;
        if (parent != null) {
            found = parent.getView() == null ? null : parent.getView().findViewById(f.containerId);
        } else {
            found = activity.findViewById(f.containerId);
        }
        if (!(found instanceof ViewGroup)) {
            String name;
            try {
                name = activity.getResources().getResourceName(f.containerId);
            } catch (RuntimeException e) {
                name = "unknown";
            }
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.containerId) + " (" + name + ") for fragment " + f);
        }
        return (ViewGroup) found;
    }
}
