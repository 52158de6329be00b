package de.lorletec.core.jobs.integrations;

import de.lorletec.api.enums.ActivityApiType;
import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.core.api.interfaces.ActivityApi;
import de.lorletec.core.db.Settings;
import de.lorletec.core.jobs.JobParams;
import de.lorletec.core.jobs.LSJob;
import de.lorletec.core.model.useractivity.UserActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class GetImportedActivityJob extends LSJob<List<UserActivity>> {

    @Inject
    ActivityApi api;
    @Inject
    Settings settings;


    public static GetImportedActivityJobParams createParams(String query) {
        return new GetImportedActivityJobParams(query);
    }

    public GetImportedActivityJob(GetImportedActivityJobParams p) {
        super(p);
    }

    @Override
    protected BaseEventIdJobEvent<List<UserActivity>> newEventInstance() {
        return new GetImportedActivityEvent(eventId);
    }

    @Override
    protected List<UserActivity> loadData() {
        GetImportedActivityJobParams p = (GetImportedActivityJobParams) jobParams;

        // Always requests page 1 with the caller's limit, scoped to workout activities and the
        // profileId from settings.
        return api.getList(ActivityApiType.WORKOUT.getName(), p.userId, true, p.dateFilter, p.location, this.settings.profileId, p.sort, 1, p.limit).data;
    }


    public static class GetImportedActivityJobParams extends JobParams<GetImportedActivityJob> {

        public String userId;
        public String dateFilter;

        public GetImportedActivityJobParams(String q) {
            super(q);
        }

        @Override
        public GetImportedActivityJob createJob() {
            return new GetImportedActivityJob(this);
        }

        /**
         * Builds a UTC month range filter for the day containing when, e.g. 2020-03-17 gives
         * "$gte:2020-03-01T00:00:00+$lt:2020-04-01T00:00:00".
         */
        public GetImportedActivityJobParams setMonth(Date when) {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            // The formatter must use UTC as well, or the midnight boundaries would shift by the
            // device offset.
            f.setTimeZone(TimeZone.getTimeZone("UTC"));

            DateTime d = new DateTime(when, DateTimeZone.UTC).withDayOfMonth(1).withTimeAtStartOfDay();
            this.dateFilter = String.format("$gte:%s+$lt:%s", f.format(d.toDate()), f.format(d.plusMonths(1).withTimeAtStartOfDay().toDate()));

            return this;
        }

        public GetImportedActivityJobParams setUserId(String userId) {
            this.userId = userId;
            return this;
        }
    }

    public static class GetImportedActivityEvent extends BaseEventIdJobEvent<List<UserActivity>> {

        public GetImportedActivityEvent(String eventId) {
            super(eventId);
        }
    }

}
