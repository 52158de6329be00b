package de.lorletec.core.jobs.profile;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.api.modelnoproguard.profile.Bodycheck;
import de.lorletec.core.api.service.HealthService;
import de.lorletec.core.jobs.JobParams;
import de.lorletec.core.jobs.LSJob;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Loads a profile's body checks, the newest first, from an offset (a page of limit checks).
 * The profile's id is the request id. Posts {@link OnBodycheckJobEvent}.
 */
public class BodycheckJob extends LSJob<ArrayList<Bodycheck>> {

    /**
     * Injected, so it is null in the constructor.
     */
    @Inject
    HealthService healthService;

    private final String profileId;
    private final int offset;

    /**
     * The params must be a BodycheckJob.Params, or the cast throws ClassCastException.
     */
    public BodycheckJob(JobParams params) {
        super(params);
        Params p = (Params) params;
        this.profileId = p.profileId;
        this.offset = p.offset;
    }

    /**
     * The offset starts at 0 (the newest checks) until setOffset is called.
     */
    public static Params createParams(String profileId) {
        return new Params(profileId);
    }

    @Override
    protected BaseEventIdJobEvent<ArrayList<Bodycheck>> newEventInstance() {
        return new OnBodycheckJobEvent(eventId);
    }

    @Override
    protected ArrayList<Bodycheck> loadData() {
        // A missing or non-positive limit falls back to pages of 20.
        int pageSize = limit == null || limit <= 0 ? 20 : limit;
        // The service counts pages from 1, so the offset becomes a page number. For example,
        // offset 40 with 20 per page gives page 3. An offset that is not a multiple of the page
        // size rounds down to the page that holds it, so offset 30 gives page 2.
        return healthService.getBodychecks(profileId, offset / pageSize + 1, pageSize);
    }

    public static class Params extends JobParams<BodycheckJob> {
        final String profileId;
        int offset;

        Params(String profileId) {
            super(profileId);
            this.profileId = profileId;
        }

        /**
         * @param offset the number of the newest checks to skip
         */
        public Params setOffset(int offset) {
            this.offset = offset;
            return this;
        }
    }

    public static class OnBodycheckJobEvent extends BaseEventIdJobEvent<ArrayList<Bodycheck>> {
        public OnBodycheckJobEvent(String eventId) {
            super(eventId);
        }
    }
}
