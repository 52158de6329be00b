package de.lorletec.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import de.lorletec.api.beacons.WorkoutBeaconPopup;
import de.lorletec.dagger.AndroidInjectionSupport;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A fragment that is injected when attached, shows its layout with its views bound, and receives
 * its events from the bus while it is started.
 */
public abstract class BaseBusFragment extends BaseUnbinderFragment {

    @Inject
    protected EventBus bus;

    /**
     * @return the fragment's layout
     */
    @Override
    protected abstract int getLayoutId();

    /**
     * Called once the views are bound.
     */
    protected void initViews() {
    }

    @Override
    public void onAttach(Context context) {
        // Injected before super.onAttach, so fields are set before the rest of attach runs.
        AndroidInjectionSupport.inject(this, context);
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering twice throws on this bus, so an existing registration is kept.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    @Override
    public void onStop() {
        // This pairs with onStart. A stopped fragment receives no events.
        bus.unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkoutBeaconPopup(WorkoutBeaconPopup event) {
    }
}
