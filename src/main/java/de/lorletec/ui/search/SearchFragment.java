/*
 * Declares seven event-bus subscriber methods with empty bodies, for custom-tag, train-together,
 * playlist, profile, place, news and tag-search results.
 */
package de.lorletec.ui.search;

import de.lorletec.core.jobs.news.event.OnGetNewsListEvent;
import de.lorletec.core.jobs.playlists.GetPlaylistsListJob;
import de.lorletec.core.jobs.poi.event.OnSearchPoiEvent;
import de.lorletec.core.jobs.profile.GetCustomTagsJob;
import de.lorletec.core.jobs.profile.TrainTogetherJob;
import de.lorletec.core.jobs.profile.event.OnGetProfilesEvent;
import de.lorletec.core.jobs.tags.SearchTagsJob;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Named by the event-bus index (LsEventBusIndex) with its subscriber methods; nothing more of it
 * is known.
 */
public class SearchFragment {
    /**
     * Only this handler asks for delivery on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCustomTagsEvent(GetCustomTagsJob.GetCustomTagsEvent event) {
    }

    @Subscribe
    public void getTrainTogetherEvent(TrainTogetherJob.TrainTogetherEvent event) {
    }

    @Subscribe
    public void onGetPlaylistsListEvent(GetPlaylistsListJob.OnGetPlaylistsListEvent event) {
    }

    @Subscribe
    public void onLoadMembersData(OnGetProfilesEvent event) {
    }

    @Subscribe
    public void onLoadGymsData(OnSearchPoiEvent event) {
    }

    @Subscribe
    public void onLoadNewsData(OnGetNewsListEvent event) {
    }

    @Subscribe
    public void onLoadTagsData(SearchTagsJob.SearchTagsJobEvent event) {
    }
}
