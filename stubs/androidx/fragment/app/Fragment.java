// Stand-in for androidx.fragment.app.Fragment (fragment, served only as an AAR): a piece of an
// activity's screen. Its FragmentManager attaches it, creates it, inflates its view into the
// container id, and moves it through start/resume and back down with the host's lifecycle.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.UUID;

public class Fragment implements LifecycleOwner, ActivityResultCaller {

    static final int INITIALIZING = 0;
    static final int ATTACHED = 1;
    static final int CREATED = 2;
    static final int VIEW_CREATED = 3;
    static final int STARTED = 4;
    static final int RESUMED = 5;

    int state = INITIALIZING;
    final String who = UUID.randomUUID().toString();
    FragmentManager fragmentManager;
    FragmentManager childFragmentManager;
    int containerId;
    String tag;
    boolean added;
    boolean removing;

    private Bundle arguments;
    private ViewGroup container;
    private View view;
    private LayoutInflater layoutInflater;
    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private int nextLocalRequest;

    public Fragment() {
    }

    // ---- what the fragment is and where it is

    public final FragmentActivity getActivity() {
        return fragmentManager == null ? null : fragmentManager.activity;
    }

    public final FragmentActivity requireActivity() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public Context getContext() {
        return getActivity();
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public View getView() {
        return view;
    }

    public final String getTag() {
        return tag;
    }

    public final boolean isAdded() {
        return fragmentManager != null && added;
    }

    /** Fragments are only added and removed here (there is no detach()), so never detached. */
    public final boolean isDetached() {
        return false;
    }

    public final boolean isVisible() {
        // There is no hidden state here, so the real class's isHidden check is absent.
        return isAdded() && view != null && view.getWindowToken() != null && view.getVisibility() == View.VISIBLE;
    }

    public final FragmentManager getChildFragmentManager() {
        if (childFragmentManager == null) {
            if (fragmentManager == null) {
                throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
            }
            childFragmentManager = new FragmentManager(fragmentManager.activity, this);
            childFragmentManager.moveTo(state);
        }
        return childFragmentManager;
    }

    public final LayoutInflater getLayoutInflater() {
        if (layoutInflater == null) {
            layoutInflater = onGetLayoutInflater(null);
        }
        return layoutInflater;
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // This returns the activity's own inflater; the real fragment returns a clone with the
        // child FragmentManager's factory installed, so fragment tags in its layout are handled.
        return requireActivity().getLayoutInflater();
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    // ---- activities and results

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    /** The request goes through the activity's result registry and comes back to onActivityResult. */
    public void startActivityForResult(Intent intent, final int requestCode) {
        final ActivityResultLauncher<Intent>[] holder = new ActivityResultLauncher[1];
        // Each call makes a new registration keyed by the request code; the real fragment routes
        // all requests through one launcher held by its FragmentManager.
        holder[0] = requireActivity().getActivityResultRegistry().register("fragment_" + who + "_rq#" + requestCode,
                new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        holder[0].unregister();
                        Fragment.this.onActivityResult(requestCode, result.getResultCode(), result.getData());
                    }
                });
        holder[0].launch(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(final ActivityResultContract<I, O> contract, final ActivityResultCallback<O> callback) {
        // There is no check on when this is called, and registration waits for the first launch;
        // the real fragment throws once it is past CREATED and registers as it is created.
        final String key = "fragment_" + who + "_rq#" + nextLocalRequest++;
        return new ActivityResultLauncher<I>() {
            private ActivityResultLauncher<I> delegate;

            @Override
            public void launch(I input) {
                if (delegate == null) {
                    delegate = requireActivity().getActivityResultRegistry().register(key, contract, callback);
                }
                delegate.launch(input);
            }

            @Override
            public void unregister() {
                if (delegate != null) {
                    delegate.unregister();
                    delegate = null;
                }
            }
        };
    }

    // ---- lifecycle callbacks

    public void onAttach(Context context) {
    }

    /**
     * Overrides need not call super here; the real fragment throws SuperNotCalledException when an
     * override of a lifecycle callback skips it.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onViewStateRestored(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    /** No saved state is kept across activity recreation here, so this is not called. */
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Called by a host that hands its options menu on to the fragment (the FragmentManager here
     * does not dispatch menus).
     */
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    /** @return whether the fragment handled the item (as onCreateOptionsMenu, from its host) */
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        return false;
    }

    // ---- driven by the FragmentManager

    void performAttach(FragmentManager manager) {
        fragmentManager = manager;
        state = ATTACHED;
        onAttach(manager.activity);
    }

    void performCreate() {
        state = CREATED;
        onCreate(null);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        if (childFragmentManager != null) {
            childFragmentManager.moveTo(CREATED);
        }
    }

    void performCreateView(ViewGroup parent) {
        container = parent;
        layoutInflater = onGetLayoutInflater(null);
        // Every lifecycle callback gets a null Bundle, since no state is saved or restored here;
        // the real fragment passes saved state after recreation.
        view = onCreateView(layoutInflater, parent, null);
        state = VIEW_CREATED;
        if (view != null) {
            if (parent != null) {
                parent.addView(view);
            }
            onViewCreated(view, null);
        }
        onActivityCreated(null);
        onViewStateRestored(null);
        if (childFragmentManager != null) {
            childFragmentManager.moveTo(VIEW_CREATED);
        }
    }

    void performStart() {
        state = STARTED;
        onStart();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        if (childFragmentManager != null) {
            childFragmentManager.moveTo(STARTED);
        }
    }

    void performResume() {
        state = RESUMED;
        onResume();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        if (childFragmentManager != null) {
            childFragmentManager.moveTo(RESUMED);
        }
    }

    void performPause() {
        if (childFragmentManager != null) {
            childFragmentManager.moveTo(STARTED);
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        state = STARTED;
        onPause();
    }

    void performStop() {
        if (childFragmentManager != null) {
            childFragmentManager.moveTo(VIEW_CREATED);
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        state = VIEW_CREATED;
        onStop();
    }

    void performDestroyView() {
        if (childFragmentManager != null) {
            childFragmentManager.moveTo(CREATED);
        }
        state = CREATED;
        onDestroyView();
        if (view != null && container != null) {
            container.removeView(view);
        }
        view = null;
        container = null;
        layoutInflater = null;
    }

    void performDestroy() {
        if (childFragmentManager != null) {
            childFragmentManager.destroy();
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        state = ATTACHED;
        onDestroy();
    }

    void performDetach() {
        state = INITIALIZING;
        onDetach();
        // Unlike the real fragment, which takes a new who id when it is reset after removal, who
        // stays fixed here for the object's life.
        fragmentManager = null;
        childFragmentManager = null;
        // A fragment can be added again later: it starts over with a fresh lifecycle.
        lifecycleRegistry = new LifecycleRegistry(this);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + Integer.toHexString(System.identityHashCode(this))
                + (containerId != 0 ? " id=0x" + Integer.toHexString(containerId) : "")
                + (tag != null ? " tag=" + tag : "") + "}";
    }
}
