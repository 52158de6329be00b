package de.lorletec.ui.companyfitness;

import de.lorletec.core.jobs.livestreams.LivestreamWatchedJob;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Named by the event-bus index (LsEventBusIndex) with its subscriber methods; nothing more of it
 * is known.
 */
public class CFBlockLivestreamsOnDemand {
    /**
     * EventBus calls this on the main thread per watched event; it does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivestreamWatched(LivestreamWatchedJob.LivestreamWatchedEvent event) {
    }
}
