package de.lorletec.ui.gyms;

import de.lorletec.core.jobs.image.LoadMapThumbsJob;
import de.lorletec.core.jobs.poi.GetCountryBoundsJob;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Named by the event-bus index (LsEventBusIndex) with its subscriber methods; nothing more of it
 * is known.
 */
public class LocationsFragmentMap {
    /**
     * The bus matches on the parameter's class, here the event type nested in its job, so that
     * type alone decides delivery.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOnGetCountryBoundsEvent(GetCountryBoundsJob.OnGetCountryBoundsEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadMapThumbsJobEvent(LoadMapThumbsJob.LoadMapThumbsJobEvent event) {
    }
}
