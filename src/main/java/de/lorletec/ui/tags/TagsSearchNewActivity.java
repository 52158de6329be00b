package de.lorletec.ui.tags;

import de.lorletec.core.jobs.profile.GetCustomTagsJob;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Named by the event-bus index (LsEventBusIndex) with its subscriber methods; nothing more of it
 * is known.
 */
public class TagsSearchNewActivity {
    /**
     * Runs on the main thread. The bus index lists this name and event type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCustomTagsEvent(GetCustomTagsJob.GetCustomTagsEvent event) {
    }
}
