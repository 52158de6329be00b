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
        GetImportedActivityEvent event = new GetImportedActivityEvent(eventId);
        // The month asked for, so a calendar can file the answer under it.
        event.extra = ((GetImportedActivityJobParams) jobParams).fromDate;
        return event;
    }

    @Override
    protected List<UserActivity> loadData() {
        GetImportedActivityJobParams p = (GetImportedActivityJobParams) jobParams;

        // Always requests page 1 with the caller's limit, scoped to workout activities and the
        // profileId from settings.
        return api.getList(ActivityApiType.WORKOUT.getName(), p.importedBy, true, p.dateFilter, p.select, this.settings.profileId, p.sort, 1, p.limit).data;
    }


    public static class GetImportedActivityJobParams extends JobParams<GetImportedActivityJob> {

        public String userId;
        public String dateFilter;
        public String importedBy;
        public String select;
        public Date fromDate;
        public Date toDate;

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
            return setMonths(when, when);
        }

        /**
         * From the start of the month of from up to the start of the month after to's, in UTC.
         */
        private GetImportedActivityJobParams setMonths(Date from, Date to) {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            // The formatter must use UTC as well, or the midnight boundaries would shift by the
            // device offset.
            f.setTimeZone(TimeZone.getTimeZone("UTC"));

            DateTime d = new DateTime(from, DateTimeZone.UTC).withDayOfMonth(1).withTimeAtStartOfDay();
            DateTime e = new DateTime(to, DateTimeZone.UTC).withDayOfMonth(1).withTimeAtStartOfDay();
            this.dateFilter = String.format("$gte:%s+$lt:%s", f.format(d.toDate()), f.format(e.plusMonths(1).withTimeAtStartOfDay().toDate()));

            return this;
        }

        public GetImportedActivityJobParams setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * Only workouts imported from the source (e.g. "runtastic").
         */
        public GetImportedActivityJobParams importedBy(String source) {
            this.importedBy = source;
            return this;
        }

        /**
         * The range starts with the month of the given date; the event carries the date as extra.
         */
        public GetImportedActivityJobParams fromDate(Date from) {
            this.fromDate = from;
            return setMonthRange();
        }

        /**
         * The range ends with the month of the given date.
         */
        public GetImportedActivityJobParams toDate(Date to) {
            this.toDate = to;
            return setMonthRange();
        }

        private GetImportedActivityJobParams setMonthRange() {
            return setMonths(fromDate != null ? fromDate : toDate, toDate != null ? toDate : fromDate);
        }

        /**
         * The fields the answer holds.
         */
        public GetImportedActivityJobParams select(String select) {
            this.select = select;
            return this;
        }

        /**
         * At most this many workouts; 0 for all.
         */
        public GetImportedActivityJobParams limit(int limit) {
            this.limit = limit;
            return this;
        }

        /**
         * The order, e.g. "-occurred_at" for the newest first.
         */
        public GetImportedActivityJobParams sort(String sort) {
            this.sort = sort;
            return this;
        }
    }

    public static class GetImportedActivityEvent extends BaseEventIdJobEvent<List<UserActivity>> {

        /**
         * The month asked for (the params' fromDate), or null.
         */
        public Date extra;

        public GetImportedActivityEvent(String eventId) {
            super(eventId);
        }
    }

}
