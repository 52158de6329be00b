package de.lorletec.ui.base;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * A screen that receives its events from the bus while it is started.
 */
public abstract class BaseBusActivity extends BaseActivity {

    @Inject
    protected EventBus bus;

    @Override
    protected void onStart() {
        super.onStart();
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    @Override
    protected void onStop() {
        bus.unregister(this);
        super.onStop();
    }
}
