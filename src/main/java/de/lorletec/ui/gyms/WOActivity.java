package de.lorletec.ui.gyms;

import de.lorletec.core.jobs.ds.DsGetPlaylistJob;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Named by the event-bus index (LsEventBusIndex) with its subscriber methods; nothing more of it
 * is known.
 */
public class WOActivity {
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDsGetPlaylistEvent(DsGetPlaylistJob.DsGetPlaylistEvent event) {
    }
}
