/*
 * Holds bus subscribers for livestream, category, course and profile events. Four of the five
 * receive their events on the main thread.
 */
package de.lorletec.ui.livestreams;

import de.lorletec.core.jobs.category.FavoriteCategoryJob;
import de.lorletec.core.jobs.course.event.OnGetCoursesListEvent;
import de.lorletec.core.jobs.livestreams.GetLivestreamsJob;
import de.lorletec.core.jobs.livestreams.LivestreamWatchedJob;
import de.lorletec.core.jobs.profile.event.ProfileUpdatedOnServerEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Named by the event-bus index (LsEventBusIndex) with its subscriber methods; nothing more of it
 * is known.
 */
public class LivestreamsFragment {
    /**
     * sticky = true makes the bus deliver the latest sticky ProfileUpdatedOnServerEvent as soon as
     * this object registers, not just events posted afterwards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onProfileUpdatedOnServerEvent(ProfileUpdatedOnServerEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivestreamWatched(LivestreamWatchedJob.LivestreamWatchedEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavoriteCategory(FavoriteCategoryJob.FavoriteCategoryEvent event) {
    }

    /**
     * With no thread mode, EventBus uses POSTING, so this runs on whatever thread posted the
     * event, which may be a background thread.
     */
    @Subscribe
    public void onGetLivestreamsEvent(GetLivestreamsJob.OnGetLivestreamsEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCoursesListEvent(OnGetCoursesListEvent event) {
    }
}
