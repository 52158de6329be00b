package de.lorletec.ui.profile.edit.training;

import de.lorletec.core.jobs.profile.event.BodyMeasurementsEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Named by the event-bus index (LsEventBusIndex) with its subscriber methods; nothing more of it
 * is known.
 */
public class TrainingInfoBeforeAfterFragment {
    /**
     * Delivered on the main thread; the event is taken and ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBodyMeasurementsEvent(BodyMeasurementsEvent event) {
    }
}
