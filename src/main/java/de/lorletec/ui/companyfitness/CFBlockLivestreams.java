package de.lorletec.ui.companyfitness;

import de.lorletec.core.jobs.livestreams.GetLivestreamsJob;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Named by the event-bus index (LsEventBusIndex) with its subscriber methods; nothing more of it
 * is known.
 */
public class CFBlockLivestreams {
    /**
     * EventBus calls this on the main thread per livestreams event; it does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetLivestreamsEvent(GetLivestreamsJob.OnGetLivestreamsEvent event) {
    }
}
