package de.lorletec.ui.magazine;

import de.lorletec.core.jobs.news.GetNewsListJob;
import de.lorletec.core.jobs.news.event.OnGetNewsSimpleListEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Named by the event-bus index (LsEventBusIndex) with its subscriber methods; nothing more of it
 * is known.
 */
public class MagazineListPageFragment {
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNewsEvent(OnGetNewsSimpleListEvent event) {
    }

    /**
     * No thread mode, so it runs on the posting thread, unlike onGetNewsEvent, which the bus moves
     * to the main thread.
     */
    @Subscribe
    public void onGetNewsCategoryCountEvent(GetNewsListJob.OnGetNewsCategoryCountEvent event) {
    }
}
