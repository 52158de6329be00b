/*
 * Fetches one page of home points of interest from HomeApi and posts them in an
 * OnGetHomePoisEvent, keyed by id. GetHomePoisJobParams sets the page size and page and creates
 * the job, which reads page and limit from the params it inherits.
 */
package de.lorletec.core.jobs.poi;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.api.interfaces.HomeApi;
import de.lorletec.core.jobs.JobParams;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.model.gyms.Poi;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Loads a page of the studios of the user's home (page 1: the favourites), keyed by their id so
 * pages can be merged.
 */
public class GetHomePoisJob extends LSJob<Map<String, Poi>> {

    /**
     * The default limit given to each new params object.
     */
    public static final int PAGE_SIZE = 10;

    @Inject
    HomeApi api;

    public static GetHomePoisJobParams createParams(String eventId) {
        return new GetHomePoisJobParams(eventId);
    }

    public GetHomePoisJob(JobParams params) {
        super(params);
    }

    @Override
    protected BaseEventIdJobEvent<Map<String, Poi>> newEventInstance() {
        // A null page is reported as 1.
        return new OnGetHomePoisEvent(page == null ? 1 : page, eventId);
    }

    @Override
    protected Map<String, Poi> loadData() {
        List<Poi> pois = api.getHomePois(page, limit).data;
        // LinkedHashMap keeps the server's order. A repeated id keeps its first position, but the
        // later Poi replaces the value, so [x1, y, x2] becomes {x: x2, y}.
        Map<String, Poi> map = new LinkedHashMap<>();
        if (!Empty.isEmpty(pois)) {
            for (Poi poi : pois) {
                map.put(poi.getId(), poi);
            }
        }
        return map;
    }

    public static class GetHomePoisJobParams extends JobParams<GetHomePoisJob> {
        public GetHomePoisJobParams(String eventId) {
            super(eventId);
            limit = PAGE_SIZE;
        }

        /**
         * Returns the concrete type so it can be chained after createParams.
         */
        public GetHomePoisJobParams page(int page) {
            this.page = page;
            return this;
        }

        @Override
        public GetHomePoisJob createJob() {
            return new GetHomePoisJob(this);
        }
    }

    /**
     * A page of home studios, keyed by id.
     */
    public static class OnGetHomePoisEvent extends BaseEventIdJobEvent<Map<String, Poi>> {
        public OnGetHomePoisEvent(int page, String eventId) {
            super(page, eventId);
        }
    }
}
