package de.lorletec.ui.dialog;

import de.lorletec.core.jobs.profile.SportrickJob;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Named by the event-bus index (LsEventBusIndex) with its subscriber methods; nothing more of it
 * is known.
 */
public class SportrickSettingsFragment {
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sportrickJobEvent(SportrickJob.SportrickJobEvent event) {
    }
}
