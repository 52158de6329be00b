/*
 * Fetches one page of body scans through ProfileApi and wraps each in a BodyScanParsed, keeping
 * the server's order. The profile id travels as the params' id and is read back in loadData as
 * eventId.
 */
package de.lorletec.core.jobs.profile;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.core.api.interfaces.ProfileApi;
import de.lorletec.core.jobs.JobParams;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.model.bodyscan.BodyScan;
import de.lorletec.core.model.bodyscan.BodyScanParsed;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads a page of a profile's body scans (the newest first) and parses their values. The
 * profile's id is the request id. Posts {@link OnGetBodyscanIqJobEvent}.
 */
public class GetBodyscanIqJob extends LSJob<ArrayList<BodyScanParsed>> {

    @Inject
    ProfileApi profileApi;

    public GetBodyscanIqJob(JobParams params) {
        super(params);
    }

    public static JobParams<GetBodyscanIqJob> createParams(String profileId) {
        // Built from the profile id alone, which becomes the request id that loadData sends as the
        // profile.
        return new JobParams<GetBodyscanIqJob>(profileId) {
        };
    }

    @Override
    protected BaseEventIdJobEvent<ArrayList<BodyScanParsed>> newEventInstance() {
        return new OnGetBodyscanIqJobEvent(eventId);
    }

    @Override
    protected ArrayList<BodyScanParsed> loadData() {
        // With no page set, the first page is requested. With no limit set, 0 is sent as the
        // limit.
        List<BodyScan> scans = profileApi.getBodyscans(eventId, page == null ? 1 : page, limit == null ? 0 : limit).data;
        ArrayList<BodyScanParsed> parsed = new ArrayList<>();
        // A null list from the server gives an empty result rather than null, so listeners get a
        // list either way.
        if (scans != null) {
            for (BodyScan scan : scans) {
                parsed.add(new BodyScanParsed(scan));
            }
        }
        return parsed;
    }

    public static class OnGetBodyscanIqJobEvent extends BaseEventIdJobEvent<ArrayList<BodyScanParsed>> {
        public OnGetBodyscanIqJobEvent(String eventId) {
            super(eventId);
        }
    }
}
