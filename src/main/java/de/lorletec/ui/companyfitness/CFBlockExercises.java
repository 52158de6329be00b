package de.lorletec.ui.companyfitness;

import de.lorletec.core.jobs.category.GetCompanyFitnessCategoriesJob;
import de.lorletec.core.jobs.news.event.OnGetNewsSimpleListEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Named by the event-bus index (LsEventBusIndex) with its subscriber methods; nothing more of it
 * is known.
 */
public class CFBlockExercises {
    /**
     * Main-thread subscriber for the category event; the empty body ignores it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOnGetCategoryEvent(GetCompanyFitnessCategoriesJob.OnGetCompanyFitnessCategoriesEvent event) {
    }

    /**
     * Main-thread subscriber for OnGetNewsSimpleListEvent; the empty body ignores it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNewsSimpleListEvent(OnGetNewsSimpleListEvent event) {
    }
}
