package de.lorletec.ui.profile.edit;

import de.lorletec.core.jobs.user.event.OnUpdateUserEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Named by the event-bus index (LsEventBusIndex) with its subscriber methods; nothing more of it
 * is known.
 */
public class ChangeEmailFragment {
    /**
     * Delivered on the main thread; the event is taken and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserEvent(OnUpdateUserEvent event) {
    }
}
