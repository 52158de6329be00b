/*
 * Fetches one page of routine profiles from HomeApi and delivers them in a
 * GetRoutineProfilesJobEvent. The job is built via createParams, optional page and limit calls on
 * the fluent params, and createJob.
 */
package de.lorletec.core.jobs.routines;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.api.modelnoproguard.routine.RoutineProfile;
import de.lorletec.core.api.interfaces.HomeApi;
import de.lorletec.core.jobs.JobParams;
import de.lorletec.core.jobs.LSJob;

import java.util.List;

import javax.inject.Inject;

/**
 * Loads a page of the user's routine categories.
 */
public class GetRoutineProfilesJob extends LSJob<List<RoutineProfile>> {

    @Inject
    HomeApi api;

    public static GetRoutineProfilesJobParams createParams(String eventId) {
        return new GetRoutineProfilesJobParams(eventId);
    }

    public GetRoutineProfilesJob(JobParams params) {
        super(params);
    }

    @Override
    protected BaseEventIdJobEvent<List<RoutineProfile>> newEventInstance() {
        // The event's page falls back to 1 when none was set, but the API call below still
        // receives null in that case.
        return new GetRoutineProfilesJobEvent(page == null ? 1 : page, eventId);
    }

    @Override
    protected List<RoutineProfile> loadData() {
        // Unwraps the API response and hands only its data list on as the job's result.
        return api.getRoutineProfiles(page, limit).data;
    }

    public static class GetRoutineProfilesJobParams extends JobParams<GetRoutineProfilesJob> {
        public GetRoutineProfilesJobParams(String eventId) {
            super(eventId);
        }

        /**
         * Each setter stores the value on the params and returns the same instance, so the calls
         * chain.
         */
        public GetRoutineProfilesJobParams page(int page) {
            this.page = page;
            return this;
        }

        public GetRoutineProfilesJobParams limit(int limit) {
            this.limit = limit;
            return this;
        }

        @Override
        public GetRoutineProfilesJob createJob() {
            return new GetRoutineProfilesJob(this);
        }
    }

    /**
     * A page of routine categories.
     */
    public static class GetRoutineProfilesJobEvent extends BaseEventIdJobEvent<List<RoutineProfile>> {
        public GetRoutineProfilesJobEvent(int page, String eventId) {
            super(page, eventId);
        }
    }
}
