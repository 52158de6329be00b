package de.lorletec.ui.woym;

import de.lorletec.core.jobs.profile.GetCustomTagsJob;

import org.greenrobot.eventbus.Subscribe;

/**
 * Named by the event-bus index (LsEventBusIndex) with its subscriber methods; nothing more of it
 * is known.
 */
public class WOYMActivity {
    @Subscribe
    public void getCustomTagsEvent(GetCustomTagsJob.GetCustomTagsEvent event) {
    }
}
