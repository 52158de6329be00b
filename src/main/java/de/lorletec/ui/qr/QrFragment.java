package de.lorletec.ui.qr;

import de.lorletec.core.jobs.project.GetPsTechQrIdJob;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Named by the event-bus index (LsEventBusIndex) with its subscriber methods; nothing more of it
 * is known.
 */
public class QrFragment {
    /**
     * Runs on the main thread. The bus index lists this method by its name and event type, so keep
     * both.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPsTechQrIdJobEvent(GetPsTechQrIdJob.GetPsTechQrIdJobEvent event) {
    }
}
