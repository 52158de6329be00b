/*
 * Fetches one page of routine carousel entries from HomeApi and posts them as a
 * GetCarouselJobEvent. Callers build the job through createParams, set page and limit on the
 * fluent params, then call createJob.
 */
package de.lorletec.core.jobs.routines;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.api.modelnoproguard.routine.RoutineCarousel;
import de.lorletec.core.api.interfaces.HomeApi;
import de.lorletec.core.jobs.JobParams;
import de.lorletec.core.jobs.LSJob;

import java.util.List;

import javax.inject.Inject;

/**
 * Loads a page of the user's routine reminders (the carousel of the home screen).
 */
public class GetCarouselJob extends LSJob<List<RoutineCarousel>> {

    @Inject
    HomeApi api;

    public static GetCarouselJobParams createParams(String eventId) {
        return new GetCarouselJobParams(eventId);
    }

    public GetCarouselJob(JobParams params) {
        super(params);
    }

    @Override
    protected BaseEventIdJobEvent<List<RoutineCarousel>> newEventInstance() {
        // An unset page is reported as page 1 in the event, while loadData still passes the null
        // page through to the API.
        return new GetCarouselJobEvent(page == null ? 1 : page, eventId);
    }

    @Override
    protected List<RoutineCarousel> loadData() {
        // Only the data list of the API response becomes the job's result.
        return api.getCarousel(page, limit).data;
    }

    public static class GetCarouselJobParams extends JobParams<GetCarouselJob> {
        public GetCarouselJobParams(String eventId) {
            super(eventId);
        }

        /**
         * Each setter returns the same params instance, so page and limit can be chained before
         * createJob.
         */
        public GetCarouselJobParams page(int page) {
            this.page = page;
            return this;
        }

        public GetCarouselJobParams limit(int limit) {
            this.limit = limit;
            return this;
        }

        @Override
        public GetCarouselJob createJob() {
            return new GetCarouselJob(this);
        }
    }

    /**
     * A page of routine reminders.
     */
    public static class GetCarouselJobEvent extends BaseEventIdJobEvent<List<RoutineCarousel>> {
        public GetCarouselJobEvent(int page, String eventId) {
            super(page, eventId);
        }
    }
}
