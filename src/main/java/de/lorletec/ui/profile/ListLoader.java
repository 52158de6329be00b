package de.lorletec.ui.profile;

import com.birbit.android.jobqueue.JobManager;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.jobs.activity.event.OnGetActivitiesEvent;
import de.lorletec.core.jobs.course.event.OnGetCoursesListEvent;
import de.lorletec.core.jobs.news.event.OnGetNewsListEvent;
import de.lorletec.core.jobs.profile.BodycheckJob;
import de.lorletec.core.jobs.profile.GetBodyscanIqJob;
import de.lorletec.ui.profile.pages.ProfilePageType;
import de.lorletec.ui.profile.pages.ProfilePagesFragmentBase;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Runs the jobs of a profile screen's pages and hands each result to its page (setLoadedEvent):
 * the page with the job's request id, and for body checks and body scans the page of that type.
 * It hears the bus from the first load until released.
 */
public class ListLoader {

    private final EventBus bus;
    private final JobManager jobManager;
    private final List<ProfilePagesFragmentBase> pages = new ArrayList<>();

    public ListLoader(EventBus bus, JobManager jobManager) {
        this.bus = bus;
        this.jobManager = jobManager;
    }

    /**
     * Runs the page's job (its request id is the page's).
     */
    public void load(ProfilePagesFragmentBase page, LSJob job) {
        // A page loaded twice is kept once, so it gets each result only once.
        if (!pages.contains(page)) {
            pages.add(page);
        }
        // EventBus throws if the same subscriber registers twice, so later loads skip this.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
        // The job runs off the main thread. Its result comes back as a bus event to the handlers
        // below.
        jobManager.addJobInBackground(job);
    }

    /**
     * Pages are dropped and the bus is left. Calling this before any load, or twice, does nothing
     * more.
     */
    public void release() {
        pages.clear();
        if (bus.isRegistered(this)) {
            bus.unregister(this);
        }
    }

    /**
     * Only events that carry an event id reach pages. A null type means any page with a matching
     * id. Otherwise the page type must match as well.
     */
    private void deliver(Object event, ProfilePageType type) {
        if (!(event instanceof BaseEventIdJobEvent)) {
            return;
        }
        BaseEventIdJobEvent e = (BaseEventIdJobEvent) event;
        for (ProfilePagesFragmentBase page : pages) {
            // Every matching page gets the event, not just the first one.
            if (e.isFor(page.getEventId()) && (type == null || type == page.getPageType())) {
                page.setLoadedEvent(e);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNewsListEvent(OnGetNewsListEvent event) {
        deliver(event, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCoursesListEvent(OnGetCoursesListEvent event) {
        deliver(event, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetActivitiesEvent(OnGetActivitiesEvent event) {
        deliver(event, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetBodyscanIqJobEvent(GetBodyscanIqJob.OnGetBodyscanIqJobEvent event) {
        // The event goes only to a body scan page, even when another page shares its id.
        deliver(event, ProfilePageType.MODE_BODYSCAN);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBodycheckJobEvent(BodycheckJob.OnBodycheckJobEvent event) {
        deliver(event, ProfilePageType.MODE_BODYCHECK);
    }
}
